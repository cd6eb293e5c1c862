/*
 * Holds the suspended state of ChatRepositoryImpl.cleanUpAfterFailedMessage. On resume it records
 * the result and calls that method again with null and 0L instead of the original arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
/**
 * Continuation for [ChatRepositoryImpl.cleanUpAfterFailedMessage].
 */
class CleanUpAfterFailedMessageContinuation(@JvmField val repository: ChatRepositoryImpl, a: Continuation<*>?) : ContinuationImpl(a) {

    @JvmField var savedRepository: ChatRepositoryImpl? = null
    @JvmField var message: ChatMessage? = null
    @JvmField var messageId: Long = 0L
    @JvmField var result: Any? = null
    @JvmField var labelBits: Int = 0

    override fun invokeSuspend(t: Result<Any?>): Any? {
        this.result = t.raw
        // The sign bit marks this continuation as a resume, matching the check
        // SerializedSuspendable makes on its own continuation.
        labelBits = labelBits or Int.MIN_VALUE
        return repository.cleanUpAfterFailedMessage(null, 0L, this)
    }
}
