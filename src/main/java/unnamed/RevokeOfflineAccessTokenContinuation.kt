/*
 * Holds the suspend state for LogoutRepositoryImplementation.revokeOfflineAccessToken. On resume
 * it records the result, flags the label and re-enters revokeOfflineAccessToken with itself so
 * that call continues where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the suspending revokeOfflineAccessToken of [LogoutRepositoryImplementation].
 */
class RevokeOfflineAccessTokenContinuation(
    @JvmField val repository: LogoutRepositoryImplementation,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    @JvmField
    var spilledRepository: LogoutRepositoryImplementation? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells revokeOfflineAccessToken that this call resumes an earlier
        // suspension.
        label = label or Int.MIN_VALUE
        return LogoutRepositoryImplementation.revokeOfflineAccessToken(repository, this)
    }
}
