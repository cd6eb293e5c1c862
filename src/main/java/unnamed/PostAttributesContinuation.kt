/*
 * Holds resume state for postAttributes. Each resumption saves the result, sets the sign bit of
 * label, and calls back into the repository with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostAttributesContinuation(val repositoryImplementation: PatientAttributesRepositoryImplementation, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var postResult: Result<Any?> = Result.success(null)
    var label = 0
    var repository: PatientAttributesRepository? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.postResult = result
        // For example, label 2 becomes Integer.MIN_VALUE or 2, which leaves the low bits intact.
        this.label = (label or Integer.MIN_VALUE)
        return repositoryImplementation.postAttributes(null, this)
    }
}
