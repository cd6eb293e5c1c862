// ContinuationImpl and DebugMetadata are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Continuation state for [OnboardingRepositoryImplementation.postOnboardingInformation].
 */
@DebugMetadata(
    c = "com.garvavia.onboarding.repository.OnboardingRepositoryImplementation",
    f = "OnboardingRepository.kt",
    l = [14, 14],
    m = "postOnboardingInformation",
)
/**
 * Wraps the caller's completion so that a resumed call can re-enter postOnboardingInformation on
 * the same repository instance.
 */
class PostOnboardingInformationContinuation(
    val repository: OnboardingRepositoryImplementation,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Holds the information argument between resumptions and starts out null.
     */
    var information: OnboardingInformation? = null
    /**
     * The latest result this continuation was resumed with, stored before re-entering.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the low label bits and marks this object as being resumed
        // rather than freshly created.
        label = label or Int.MIN_VALUE
        return repository.postOnboardingInformation(null, this)
    }
}
