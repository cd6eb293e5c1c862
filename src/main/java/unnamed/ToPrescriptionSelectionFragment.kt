/*
 * Navigation action to to_prescriptionSelectionFragment that carries digaId as a Long argument
 * under the "digaId" key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToPrescriptionSelectionFragment(
    val digaId: Long
) : NavDirections {
    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            val result = Bundle()
            result.putLong("digaId", this.digaId)
            return result
        }

    override val actionId: Int
        get() = R.id.to_prescriptionSelectionFragment
}
