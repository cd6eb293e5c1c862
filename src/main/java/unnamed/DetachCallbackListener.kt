/*
 * Cancels the given Job once the view detaches, unregistering itself first so it runs once.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Job

class DetachCallbackListener(val callback: Job) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        callback.cancel(null)
    }
}
