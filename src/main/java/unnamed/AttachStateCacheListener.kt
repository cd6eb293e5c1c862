package unnamed

import android.os.Looper
import android.view.View
import androidx.annotation.UiThread

/** A [View.OnAttachStateChangeListener] that creates and caches a single [Size4]. */
class AttachStateCacheListener : View.OnAttachStateChangeListener {

    var bitmapCache: Size4? = null
    private var pendingJob: ExceptionHandlingContinuation? = null
    var target: ViewTargetRequestDisposable? = null
    private var attached = false

    @Synchronized
    fun obtainCache(wrapper: CoroutineWrapper): Size4 {
        // Reuse the cached value once after a re-attach, but only on the main thread.
        if (bitmapCache != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
            // Clearing the flag allows only one reuse per attach. Later calls build a fresh cache.
            attached = false
            return bitmapCache!!
        }

        // Cancel the pending job.
        pendingJob?.cancel(null)
        pendingJob = null

        // Create the cache.
        val cache = Size4(11)
        bitmapCache = cache

        return cache
    }

    @UiThread
    override fun onViewAttachedToWindow(v: View) {
        // With no target set, attaching leaves the flag false, so obtainCache never reuses the
        // cache.
        val target = target ?: return
        this.attached = true
        target.request.enqueue(target.target)
    }

    @UiThread
    override fun onViewDetachedFromWindow(v: View) {
        val target = target ?: return
        target.job.cancel(null)
        val viewTarget = target.viewTarget
        // The view target goes to lifecycle.c only when it is an ObserverTarget. The target itself
        // always does.
        if (viewTarget is ObserverTarget) {
            target.lifecycle.c(viewTarget)
        }
        target.lifecycle.c(target)
    }
}
