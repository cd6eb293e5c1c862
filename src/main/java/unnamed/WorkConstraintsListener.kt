/*
 * Watches the constraints of one WorkSpec. Each tracker controller that applies to the spec yields
 * a flow. Those flows are combined and repeats in a row are dropped, and each new combined state
 * reaches the callback through ConstraintsStateCollector.
 */
package unnamed

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineScope

class WorkConstraintsListener(
    val tracker: ConstraintsTracker,
    val workSpec: WorkSpec,
    val callback: ConstraintsStateListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.controllers
            .filter { it.hasConstraint(workSpec) }
            .map { it.track(workSpec.constraints) }
            .toList()
            .let { FlowOperators.distinctUntilChanged(CombinedFlow(it.toTypedArray())) }
            .collect(ConstraintsStateCollector(callback, workSpec))
    }
}
