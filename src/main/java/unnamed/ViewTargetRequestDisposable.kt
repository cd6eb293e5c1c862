/*
 * Binds an image request to its view through the view's requestManager and ties it to a Lifecycle.
 * start registers this object, and the view target if it is a LifecycleObserver, as observers. It
 * then replaces the view's current request, cancelling that request's job and unregistering its
 * observers. onDestroy schedules the same teardown on the main thread and clears
 * currentDisposable. restart rebinds this request only while the view is detached, and then
 * throws.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class ViewTargetRequestDisposable(
    private val request: RealImageLoader,
    private val target: ImageLoader,
    private val viewTarget: ViewTarget<*>,
    private val lifecycle: Lifecycle,
    private val job: Job,
) : RequestDisposable {

    public override fun start() {
        // Registered so that the lifecycle calls onDestroy on this object.
        lifecycle.addObserver(this)
        val target = viewTarget
        if (target is LifecycleObserver) {
            // Removing the target before adding it leaves exactly one registration, even if start
            // runs more than once.
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }
        val manager = viewTarget.view.requestManager
        // Dispose of the request currently bound to the view before taking its place.
        val current = manager.currentRequest
        if (current != null) {
            current.job.cancel(null)
            val currentTarget = current.viewTarget
            if (currentTarget is LifecycleObserver) {
                current.lifecycle.removeObserver(currentTarget)
            }
            current.lifecycle.removeObserver(current)
        }
        // From here on, the view's next start, onDestroy or restart treats this object as the
        // request to cancel.
        manager.currentRequest = this
    }

    public override fun onDestroy(owner: LifecycleOwner) {
        val manager = viewTarget.view.requestManager
        // Locking the manager keeps concurrent calls from interleaving while pendingClear is read
        // and replaced.
        synchronized(manager) {
            // Only the most recently scheduled clear may run, so an earlier pending one is
            // cancelled first.
            manager.pendingClear?.cancel(null)
            // Main.immediate runs the block at once if already on the main thread, and otherwise
            // posts it there.
            manager.pendingClear = GlobalScope.launch(Dispatchers.Main.immediate) {
                val current = manager.currentRequest
                if (current != null) {
                    current.job.cancel(null)
                    val currentTarget = current.viewTarget
                    if (currentTarget is LifecycleObserver) {
                        current.lifecycle.removeObserver(currentTarget)
                    }
                    current.lifecycle.removeObserver(current)
                }
                manager.currentRequest = null
            }
            // This runs right away, possibly before the launched block has cleared currentRequest.
            manager.currentDisposable = null
        }
    }

    public override fun restart() {
        // An attached view returns here with no effect, so only a detached view gets past this
        // line.
        if (viewTarget.view.isAttachedToWindow) return
        val manager = viewTarget.view.requestManager
        val current = manager.currentRequest
        if (current != null) {
            current.job.cancel(null)
            val currentTarget = current.viewTarget
            if (currentTarget is LifecycleObserver) {
                current.lifecycle.removeObserver(currentTarget)
            }
            current.lifecycle.removeObserver(current)
        }
        manager.currentRequest = this
        // Thrown every time, after this request has been made the view's current one.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }
}
