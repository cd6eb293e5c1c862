/*
 * Continuation frame for postNewArticleContentViewed. When resumed, it stores the raw result and
 * calls the repository method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostArticleViewedContinuation(val repository: PatientHintsRepositoryImplementation, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // The sign bit set on label tells the callee that this frame is being resumed.
        this.label = this.label or Int.MIN_VALUE
        return this.repository.postNewArticleContentViewed(this)
    }

}
