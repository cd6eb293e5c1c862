/*
 * Navigation directions to the access-code destination, carrying one DiGAUi argument under the key
 * "DiGA".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import java.io.Serializable

data class ToAccessCodeFragment(
    val DiGA: DiGAUi,
) : NavDirections {

    override val actionId: Int
        get() = R.id.toAccessCodeFragment

    /**
     * A new Bundle is built on every read. Parcelable is checked first, so a class that implements
     * both interfaces is stored as a Parcelable. A class that implements neither throws here, on
     * reading the arguments, not at construction.
     */
    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            if (Parcelable::class.java.isAssignableFrom(DiGAUi::class.java)) {
                bundle.putParcelable("DiGA", DiGA as Parcelable)
                return@also
            }
            if (!Serializable::class.java.isAssignableFrom(DiGAUi::class.java)) {
                throw UnsupportedOperationException("${DiGAUi::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("DiGA", DiGA as Serializable)
        }
}
