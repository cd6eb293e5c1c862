/*
 * Continuation object for ChatLocalDataSourceImpl.updateExistingMessage, whose fields carry owner,
 * message, the last result and label across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.chat.model.ChatMessageResponse

class UpdateExistingMessageContinuation(
    val repository: ChatLocalDataSourceImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var owner: ChatLocalDataSourceImpl? = null
    var message: ChatMessageResponse? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // OR with Int.MIN_VALUE sets the sign bit of label and leaves its lower bits unchanged
        // before updateExistingMessage is re-entered with this object.
        this.label = this.label or Int.MIN_VALUE
        return repository.updateExistingMessage(0L, null, null, this)
    }
}
