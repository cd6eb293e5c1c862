/*
 * Forwards each ConstraintsState that a flow emits to a listener, always paired with the WorkSpec
 * fixed at construction.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

class ConstraintsStateCollector(
    val callback: OnConstraintsStateChangedListener,
    val workSpec: WorkSpec,
) : FlowCollector<ConstraintsState> {
    /**
     * Flow collection calls this once per value in order, so a slow listener holds back the next
     * emission.
     */
    override suspend fun emit(value: ConstraintsState) {
        callback.onConstraintsStateChanged(workSpec, value)
    }
}
