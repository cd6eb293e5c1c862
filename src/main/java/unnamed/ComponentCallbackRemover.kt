package unnamed

import android.content.Context

class ComponentCallbackRemover(val context: Context, val callbacks: ConfigurationCallbacks) : Disposable {
    override fun dispose() {
        // Unregisters from the application context, whatever kind of context was passed in.
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
