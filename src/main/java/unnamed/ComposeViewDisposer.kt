/*
 * Releases one use of a shared cache state on dispose, detaching view listeners once no uses
 * remain.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap

class ComposeViewDisposer(
    val composition: CacheState,
    val view: View
) : ActionCallback2 {
    override fun dispose() {
        val holder = composition
        val remaining = holder.usageCount - 1
        holder.usageCount = remaining
        // With usageCount 2, only the second dispose reaches 0 and clears the view's animator
        // listener, callback and attach listener.
        if (remaining == 0) {
            val target = view
            val weakHashMap: WeakHashMap<View, ViewPropertyAnimatorCompat> = AnimatorCompat.animators
            AnimatorCompat.impl.setListener(target, null)
            AnimatorCompat.setCallback(target, null)
            target.removeOnAttachStateChangeListener(holder.attachListener)
        }
    }
}
