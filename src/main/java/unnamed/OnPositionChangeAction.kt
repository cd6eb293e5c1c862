/*
 * A suspend block run when the goal-creation step position changes; it rewrites the view model's
 * state flow in one assignment. From the current position it picks the navigation icon, the button
 * label and whether the step is the custom description step. It also takes the can-proceed flag
 * from the view model. The result is a copied CreateGoalState inside a copied StateValue. invoke
 * builds a new instance bound to the given continuation and runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.createGoal.CreateGoalViewModel
import com.garvavia.diga.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.flow.MutableStateFlow

@DebugMetadata(
    c = "com.garvavia.createGoal.CreateGoalViewModel\$onPositionChange\$1",
    f = "CreateGoalViewModel.kt",
    l = [],
    m = "invokeSuspend"
)
class OnPositionChangeAction(
    val viewModel: CreateGoalViewModel,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as OnPositionChangeAction).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        // Only the view model carries over; the passed value is dropped.
        return OnPositionChangeAction(viewModel, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        (viewModel.state as MutableStateFlow<StateValue<CreateGoalState>>).let { mutableStateFlow ->
            val base = mutableStateFlow.value
            val baseVmState = mutableStateFlow.value.data
            val q = viewModel.position

            // Position 0 shows a close icon, and any later step shows a back icon.
            val nav =
                if (q == 0)
                    R.drawable.ic_close
                else
                    R.drawable.ic_back

            val notReal = CreateGoalViewModel.canProceed(viewModel)

            // Fields not named here are copied from the state read above.
            mutableStateFlow.value = StateValue.copy(
                base,
                CreateGoalState.copy(
                    baseVmState,
                    null,
                    q,
                    null,
                    nav,
                    if (viewModel.position == (viewModel.steps as List<*>).lastIndex)
                        R.string.todos_create
                    else R.string.continue_string,
                    notReal,
                    null,
                    ((viewModel.steps as List<*>)[viewModel.position] ==
                            CreateGoalStep.CustomGoalDescription),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    65349
                ),
                null,
                2
            )
        }
        // Nothing here suspends, so the block finishes on its first call.
        return Unit
    }
}
