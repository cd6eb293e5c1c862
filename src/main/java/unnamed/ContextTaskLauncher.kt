package unnamed

import android.content.Context

class ContextTaskLauncher(@JvmField val context: Context,
                          @JvmField val dispatcher: mW,
                          @JvmField val chatActions: ChatActions) {

    fun runWithContext(continuation: iV): Any? {
        // A new task is built on every call and run on dispatcher.
        val task = DeviceLockIsSecureCoroutine(this, null)
        return CK1.l(dispatcher, task, continuation)
    }
}
