/*
 * Suspend block that ignores its coroutine scope and completes once the fragment's static
 * collectMeasurements call returns.
 */
package unnamed

import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment
import kotlinx.coroutines.CoroutineScope

class EditMeasurementsListSuspendLambda(
    private val fragment: EditMenuMeasurementsListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EditMenuMeasurementsListFragment.collectMeasurements(fragment)
    }
}
