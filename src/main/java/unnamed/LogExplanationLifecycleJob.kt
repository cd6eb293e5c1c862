/*
 * While the fragment's view is at least started, hides the host activity's chrome. The block runs
 * again on each return to STARTED, and nothing happens if the activity is not a
 * BaseMeasurementActivity.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import kotlinx.coroutines.CoroutineScope

class LogExplanationLifecycleJob(
    private val fragment: LogExplanationFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (fragment.requireActivity() as? BaseMeasurementActivity)
                ?.hideChrome()
        }
    }
}
