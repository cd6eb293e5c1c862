/*
 * Wraps a lambda as a platform back callback and adds it to, or removes it from, the dispatcher
 * found from a view; any other value is ignored.
 */
package unnamed

import android.view.View
import android.window.OnBackInvokedCallback

fun createBackCallback(onBack: () -> Unit): OnBackInvokedCallback {
    return OnBackInvokedCallback(onBack)
}

fun registerBackCallback(view: View, callback: Any?) {
    if (callback is OnBackInvokedCallback) {
        val dispatcher = view.findOnBackInvokedDispatcher()
        // 1000000 is the overlay priority
        dispatcher?.registerOnBackInvokedCallback(1000000, callback)
    }
}

/**
 * Pass the same callback object that was registered so the dispatcher can remove it.
 */
fun unregisterBackCallback(view: View, callback: Any?) {
    if (callback is OnBackInvokedCallback) {
        val dispatcher = view.findOnBackInvokedDispatcher()
        dispatcher?.unregisterOnBackInvokedCallback(callback)
    }
}
