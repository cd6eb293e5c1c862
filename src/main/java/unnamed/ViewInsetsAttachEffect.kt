/*
 * Wires the holder's insets listener into the view only on the first run, tracked through
 * accessCount, and then returns a ViewInsetsOwner pairing holder and view. Every run increments
 * the count, so later runs skip setup and only return a new owner.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap

class ViewInsetsAttachEffect(
    val owner: WindowInsetsHolder,
    val view: View,
) : Function1<Event2, ViewInsetsOwner> {

    override fun invoke(effectScope: Event2): ViewInsetsOwner {
        // If this is the first time we've run, perform first time set up
        if (owner.accessCount == 0) {
            val animators: WeakHashMap<View, PropertyAnimatorHandle> = ViewCompat.animatorMap
            val listener = owner.insetsListener
            ViewCompat.insetsListeners.set(view, listener)
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            }
            view.addOnAttachStateChangeListener(listener)
            ViewCompat.setInsetsAnimationCallback(view, listener)
        }
        owner.accessCount++

        return ViewInsetsOwner(owner, view)
    }
}
