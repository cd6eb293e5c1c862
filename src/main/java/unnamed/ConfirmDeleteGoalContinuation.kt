/*
 * Suspend state machine that confirms a goal deletion: it rebuilds the review UI state, clears
 * loading, runs the delete through runSync, then sends a deletion event to the screen and one to
 * the parent, and finally logs an analytics event. label records which suspension point a resume
 * continues from, while syncResult and savedViewModel carry values across suspensions. A failed
 * sync result ends the run early with no events and no logging.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Intrinsics
@DebugMetadata(
    c = "com.garvavia.goals.review.view_model.ReviewGoalViewModel\$onConfirmDeleteGoalButtonClicked\$1",
    f = "ReviewGoalViewModel.kt",
    l = [230, 243, 246],
    m = "invokeSuspend"
)
class ConfirmDeleteGoalContinuation(
    val viewModel: ReviewGoalViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the runSync outcome so it survives the suspensions of the two event sends.
     */
    var syncResult: Any? = null
    var savedViewModel: ReviewGoalViewModel? = null
    /**
     * 0 on start; set to 1, 2 or 3 just before each call that may suspend, so a resume enters the
     * matching branch; any other value throws.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val c = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        var activeViewModel = this.viewModel
        var outcome: Any? = null
        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val uiState = activeViewModel.uiState
                // Builds a new UiState from the current flow value with a rebuilt ReviewGoalState
                // and writes it back before the delete starts.
                val updated = UiState.copyWithDefaults(
                    (activeViewModel.uiState as StateFlowImpl<Any?>).value as UiState<*>,
                    ReviewGoalState.copyWithDefaults(
                        ((activeViewModel.uiState as StateFlowImpl<Any?>).value as UiState<*>).data as ReviewGoalState,
                        0L, null, null, null, null, null, null,
                        false, false, false, false, null, 3071
                    ),
                    null,
                    2
                )
                (uiState as StateFlowImpl<Any?>).value = updated

                ReviewGoalViewModel.setLoading(activeViewModel, false)
                val onError = BoundAction(4, activeViewModel)
                val deleteGoalSyncBlock = DeleteGoalSyncBlock(activeViewModel, null)
                label = 1
                // If runSync suspends, COROUTINE_SUSPENDED is returned and the later resume enters
                // step 1 with the outcome carried in result.
                outcome = activeViewModel.runSync(onError, deleteGoalSyncBlock, this)
                if (outcome === c) return c
            }
            1 -> {
                ResultKt.throwOnFailure(result.raw)
                outcome = (result.raw as Result<*>).value
            }
            2 -> {
                activeViewModel = savedViewModel!!
                outcome = this.syncResult
                ResultKt.throwOnFailure(result.raw)
            }
            3 -> {
                activeViewModel = savedViewModel!!
                ResultKt.throwOnFailure(result.raw)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Steps 0 and 1 continue with both events, step 2 with the second one, step 3 with tracking only.
        if (state == 0 || state == 1) {
            // A failed delete stops here, so neither event is sent and nothing is logged.
            if (outcome is Result.Failure) {
                return Unit
            }
            this.syncResult = outcome
            this.savedViewModel = activeViewModel
            label = 2
            // label is set to 2 before sending, so a send that suspends resumes in step 2 and does
            // not send GoalDeleted twice.
            if (activeViewModel.events.send(ReviewGoalEvent.GoalDeleted, this) === c) return c
        }
        if (state != 3) {
            this.syncResult = outcome
            this.savedViewModel = activeViewModel
            label = 3
            // Same pattern with label 3; a resume in step 3 skips both sends and goes straight to
            // logging.
            if (activeViewModel.parentEvents.send(GoalReviewResult.Deleted, this) === c) return c
        }

        val analytics = activeViewModel.analytics
        val details = activeViewModel.scheduledGoalDetails
        // If details were never set, the uninitialized-property exception is thrown instead of
        // logging without them.
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduledGoalDetails")
            throw NullPointerException()
        }
        val source = activeViewModel.analyticsSource()
        val properties = analytics.buildProperties(details, source)
        AnalyticsLogger.logEvent(analytics.tracker, "Delete goal after review", properties, 4)

        return Unit
    }

    override fun create(completion: Continuation<Any?>, input: Any?): Continuation<Any?> {
        return ConfirmDeleteGoalContinuation(viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<Any?>, scope) as ConfirmDeleteGoalContinuation).invokeSuspend(Result.success(Unit))
    }
}
