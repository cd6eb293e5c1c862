/*
 * Holds the saved locals of ChatRepositoryImpl.onMessageSendingSuccess while it is suspended and
 * restarts it when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.chat.model.ChatMessageResponse

internal class OnMessageSendingSuccessContinuation(
    private val repository: ChatRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repositoryRef: ChatRepositoryImpl? = null
    var messageId: Long = 0L
    var chat: MessageFormatter? = null
    var response: ChatMessageResponse? = null
    var result: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(suspendResult: Result<Any?>): Any? {
        result = suspendResult.raw
        // The sign bit flags the call below as a resumption carrying this continuation, and result
        // holds the awaited value.
        resumeLabel = resumeLabel or Integer.MIN_VALUE
        return repository.onMessageSendingSuccess(0L, this, null)
    }
}
