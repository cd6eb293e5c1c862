/*
 * Suspending step for onboarding submission that calls ComposeHostFragment.collectFirstFlow with
 * the fragment and submission view model, then completes with Unit. invoke makes a fresh instance
 * through r, bound to the given continuation, and starts it with u(Unit). label records progress:
 * 0 means not started, and 1 means resumed after collectFirstFlow suspended. Any other value
 * raises an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.garvavia.ui.onboardingUi.submission.OnboardingSubmissionFragment\$onCreateView\$1\$1\$6\$1",
    f = "OnboardingSubmissionFragment.kt",
    l = [66],
    m = "invokeSuspend",
)
class OnboardingSubmitContinuation(
    private val fragment: ComposeHostFragment,
    private val submission: OnboardingSubmissionViewModel,
    completion: Continuation<in OnboardingSubmitContinuation>?,
) : hl2(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Any?>,
    ): Any? = (r(continuation, scope) as OnboardingSubmitContinuation).u(Unit)

    /**
     * The scope arrives as value and is dropped, and the new instance starts with label 0.
     */
    override fun r(
        continuation: Continuation<*>,
        value: Any?,
    ): Continuation<*> = OnboardingSubmitContinuation(fragment, submission, continuation as Continuation<Any?>)

    override fun u(result: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                label = 1
                // label becomes 1 before the call, so a later resume lands in the second branch
                // instead of calling collectFirstFlow again.
                if (ComposeHostFragment.collectFirstFlow(fragment, submission, this) === suspended) {
                    return suspended
                }
            }

            1 -> {
                ResultKt.throwOnFailure(result)
            }

            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
