// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.garvavia.diga.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that moves the review-goal explainer forward by one step on each run, or finishes
 * the flow once the step has reached 3.
 */
class ContinueClickedContinuation(
    private val viewModel: ReviewGoalExplainerViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh copy through create and runs it at once with a successful Unit result.
     */
    override operator fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>,
    ): Any? = (create(p1, p2) as ContinueClickedContinuation).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContinueClickedContinuation(viewModel, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in on resumption before any state is changed.
        result.getOrThrow()
        val viewModel = viewModel
        val currentIndex = viewModel.step
        // Steps below 3 advance. For example, step 2 becomes 3 and the button text switches to the
        // last-screen label, and the next run at step 3 takes the completion branch instead.
        if (currentIndex < 3) {
            viewModel.step = currentIndex + 1
            val stateFlow = viewModel.state
            val viewState = viewModel.state.value
            val explainerContent = viewModel.state.value.data
            val step = viewModel.step
            // Only data is replaced, and copy keeps the rest of the view state; assigning value
            // publishes the new state to observers.
            stateFlow.value = viewState.copy(
                data = ReviewGoalExplainerViewState.withStep(
                    explainerContent,
                    step,
                    if (step == 3) {
                        R.string.goal_setting_intro_review_goal_last_screen_cta
                    } else {
                        R.string.continue_string
                    },
                ),
            )
        } else {
            val preferences = viewModel.userPreferences
            val key = PreferenceKey.REVIEW_GOAL_EXPLAINER_REVIEWED.key
            // The reviewed flag is written to storage and also passed to
            // updateReviewGoalExplainerReviewed before the completion event is tracked and
            // Completed is posted.
            preferences.storage.putBoolean(key, true)
            preferences.updateReviewGoalExplainerReviewed(true)
            viewModel.analytics.tracker.trackEvent("Complete goal review introduction flow", null)
            viewModel.navigationEvents.post(ReviewGoalExplainerEvent.Completed)
        }
        return Unit
    }
}
