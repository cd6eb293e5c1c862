/*
 * Turns blood pressure events from a flow into on-screen error messages for a graph fragment,
 * collecting only while its view lifecycle allows.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.diga.R
import kotlinx.coroutines.flow.Flow

/**
 * Collects the fragment's events only while its view lifecycle is at least in [minState].
 */
class BloodPressureGraphCollector(
    private val fragment: BloodPressureGraphFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<BloodPressureEvent>,
) {

    suspend fun collect() {
        // repeatOnLifecycle starts collection each time the lifecycle reaches minState and cancels
        // it when the lifecycle drops below.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            flow.collect { event -> fragment.onErrorLogError(event) }
        }
    }
}

/**
 * Every Error event shows the same generic string, whatever the event holds.
 */
private inline fun BloodPressureGraphFragment.onErrorLogError(error: BloodPressureEvent): Unit =
    when (error) {
        is BloodPressureEvent.Error -> informationBulletin.showErrorRes(R.string.error_generic)
    }
