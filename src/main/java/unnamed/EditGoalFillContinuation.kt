/*
 * Holds the paused state of a suspended EditGoalViewModel.fillAndEmitViewState call. When resumed,
 * it stores the incoming result and sets the top bit of its label. It then calls
 * fillAndEmitViewState again, passing itself, so the call continues from the step recorded in
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Continuation state of EditGoalViewModel.fillAndEmitViewState.
@DebugMetadata(
    className = "com.garvavia.goals.edit.EditGoalViewModel",
    sourceFile = "EditGoalViewModel.kt",
    lineNumbers = [107],
    methodName = "fillAndEmitViewState"
)
class EditGoalFillContinuation(
    val viewModel: EditGoalViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var stateA: EditGoalViewModel? = null
    var stateB: EditGoalViewModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        val label = label
        // The old label is read first so its low bits survive. For example, label 1 becomes
        // Int.MIN_VALUE or 1, and the step number is still recoverable by masking off the top bit.
        this.label = label or Int.MIN_VALUE
        return EditGoalViewModel.fillAndEmitViewState(viewModel, this)
    }
}
