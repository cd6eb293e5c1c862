package unnamed

import androidx.work.impl.constraints.ConstraintsState as ConstraintsStatus
import androidx.work.impl.constraints.OnConstraintsStateChangedListener as ConstraintsStateListener
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

class ConstraintsStateCollector(
    val callback: ConstraintsStateListener,
    val workSpec: WorkSpec,
) : FlowCollector<ConstraintsStatus> {
    /**
     * Each status is passed on together with its work spec, so the listener can tell which work it
     * belongs to.
     */
    override suspend fun emit(value: ConstraintsStatus) {
        callback.onConstraintsStateChanged(workSpec, value)
    }
}
