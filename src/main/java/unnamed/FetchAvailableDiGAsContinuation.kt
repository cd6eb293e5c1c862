// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state for resuming fetchAvailableDiGAs. On resumption it stores the incoming result
 * and re-enters that repository method with itself.
 */
class FetchAvailableDiGAsContinuation(
    private val repository: DiGASignUpRepositoryImplementation,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var repositoryRef: DiGASignUpRepositoryImplementation? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, so the re-entered method
        // continues from its saved point instead of starting over.
        label = label or Int.MIN_VALUE
        return repository.fetchAvailableDiGAs(this)
    }
}
