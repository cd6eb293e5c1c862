/*
 * A continuation that lets a suspended buildRequest call on the repository resume. It stores the
 * delivered result and re-enters buildRequest with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeviceRequestBuildContinuation(
    private val repository: DeviceProfileRepositoryImplementation,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    private var repositoryHolder: DeviceProfileRepositoryImplementation? = null
    private var result: Any? = null
    private var label = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        this.result = input.raw
        // Sets the sign bit of label before re-entering, leaving the lower bits unchanged.
        label = label or Integer.MIN_VALUE
        return repository.buildRequest(this)
    }
}
