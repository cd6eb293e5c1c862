/*
 * Unregisters the stored callbacks from the application context when the Compose effect that owns
 * this result is disposed.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ComponentCallbackRemover(val context: Context, val callbacks: ComponentCallbacks) : DisposableEffectResult {
    override fun dispose() {
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
