/*
 * A navigation action to the prescription selection screen that carries digaId as a Long argument
 * under the key "digaId"; every read of arguments builds a new Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToPrescriptionSelectionAction(
    val digaId: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("digaId", digaId)
        }
    override val actionId: Int = R.id.to_prescriptionSelectionFragment

    override fun toString(): String = "ToPrescriptionSelectionFragment(digaId=$digaId)"
}
