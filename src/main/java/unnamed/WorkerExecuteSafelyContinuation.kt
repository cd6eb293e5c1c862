/*
 * Continuation frame for ChatNotificationsWorker.executeSafely. On resume it saves the raw result
 * and calls executeSafely again on the captured worker. savedWorker is a slot that the callee can
 * fill before it suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WorkerExecuteSafelyContinuation(val worker: ChatNotificationsWorker, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var savedWorker: ChatNotificationsWorker? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result.raw

        // OR-ing in Int.MIN_VALUE flags the label so executeSafely treats this frame as resumed,
        // with null as its other argument.
        this.label = this.label or Int.MIN_VALUE
        return this.worker.executeSafely(null, this)
    }


}
