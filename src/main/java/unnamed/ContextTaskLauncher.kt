/*
 * Keeps a context, a dispatcher and chat actions, and passes the dispatcher, a task built from
 * itself and the caller's continuation to CK1.l.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class ContextTaskLauncher(@JvmField val context: Context,
                          @JvmField val dispatcher: CoroutineDispatcher,
                          @JvmField val chatActions: ChatActions) {

    fun runWithContext(continuation: iV): Any? {
        val task = DeviceLockIsSecureCoroutine(this, null)
        return CK1.l(dispatcher, task, continuation)
    }
}
