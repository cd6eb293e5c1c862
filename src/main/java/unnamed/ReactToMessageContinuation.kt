/*
 * Continuation for ChatRepositoryImpl.reactToMessage, whose fields chatRepo, message, reaction and
 * isRetry start empty. On resume it stores the raw result and sets the top bit of
 * continuationState. It then calls reactToMessage again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReactToMessageContinuation(
    val repository: ChatRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var chatRepo: ChatRepositoryImpl? = null
    var message: ReactionType? = null
    var reaction: MessageModel? = null
    var isRetry: Boolean = false
    var result: Any? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        continuationState = continuationState or Int.MIN_VALUE
        return repository.reactToMessage(null, false, null, this)
    }
}
