/*
 * Zero-argument lambda whose branch picks one of three bodies: detaching an Android view holder,
 * calling an optional Library callback, or notifying observers of a changed value.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

// Merged lambda; [branch] selects which body runs.
class AndroidViewLambda(private val receiver: Any?, private val branch: Int, private val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (branch) {
        0 -> {
            val view = receiver as AndroidComposeView
            val holder = argument as AndroidViewHolder
            view.androidViewsHandler.removeViewInLayout(holder)
            // The inner remove runs first and returns the layout node, which then keys the removal
            // from layoutNodeToHolder, so both maps drop the pair.
            view.androidViewsHandler.layoutNodeToHolder.remove(
                view.androidViewsHandler.holderToLayoutNode.remove(holder)
            )
            holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val callback = argument as Function1<Library, Unit>?
            callback?.invoke(receiver as Library)
            Unit
        }
        else -> {
            val holder = argument as LockedValueHolder
            val value = receiver as ObservedValue
            // An equal value does nothing; only a different one notifies the observers and
            // invalidates the listener, if one is set.
            if (value != holder.lock) {
                ObserverNotifier.notifyObservers(holder.observers, ObserverCallback(2, value))
                holder.listener?.invalidate()
            }
            Unit
        }
    }
}
