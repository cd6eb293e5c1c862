/*
 * Turns edit-measurements screen events into navigation on the given fragment.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment
import kotlinx.coroutines.flow.FlowCollector

class EditMenuMeasurementsCollector<T>(private val fragment: EditMenuMeasurementsListFragment): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to EditMenuMeasurementsEvent, so a value of any other type throws
        // ClassCastException.
        when(value as EditMenuMeasurementsEvent) {
            is EditMenuMeasurementsEvent.NavigateBack -> fragment.findNavController().popBackStack()
        }
    }
}
