/*
 * Holds the suspended locals of refreshChats and, when resumed, stores the result and calls
 * refreshChats again with itself as the state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.garvavia.chat.repository.DataManagerImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes DataManagerImpl.refreshChats.
class RefreshChatsContinuation(
    val manager: DataManagerImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var dataManager: DataManagerImpl? = null
    var chatIterator: Iterator<*>? = null
    var chatId: Long = 0L
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Setting the sign bit of the label flags this call as a resumption of the existing
        // continuation rather than a fresh call.
        labelState = labelState or Int.MIN_VALUE
        // Re-enter the suspend function with this continuation as its state.
        @Suppress("UNCHECKED_CAST")
        val refresh = DataManagerImpl::refreshChats as (DataManagerImpl, Any?, Continuation<Any?>) -> Any?
        return refresh(manager, null, this)
    }
}
