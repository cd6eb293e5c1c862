/*
 * Cancels the manager's current request job and removes that request, plus its target when the
 * target is an observer, from the lifecycle. It then clears the current request.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver

internal class ViewTargetDisposeAction(
    private val manager: ViewTargetRequestManager,
) {
    fun dispose() {
        manager.currentRequest?.apply {
            job.cancel()
            val viewTarget = target
            if (viewTarget is LifecycleObserver) {
                lifecycle.removeObserver(viewTarget)
            }
            lifecycle.removeObserver(this)
        }
        manager.currentRequest = null
    }
}
