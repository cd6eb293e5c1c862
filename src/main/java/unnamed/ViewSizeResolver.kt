package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolves the size of a [View]. */
interface ViewSizeResolver<T : View> : ImageCacheProvider {

    fun getView(): T

    /** Return true if the view's padding is subtracted when computing the size of this view. */
    fun includePadding(): Boolean = true

    /** Return the dimensions for this view if they are available or null if they are not. */
    fun getSize(): DefaultCacheKey? {
        // Both dimensions must resolve; if either is null, the whole size is unavailable.
        val size = DefaultCacheKey(getWidth() ?: return null, getHeight() ?: return null)
        return size
    }

    /**
     * Return the dimensions for this view if they are available now, else suspend until they are
     * available.
     */
    override suspend fun awaitSize(): DefaultCacheKey {
        // Returns at once when a size is known; otherwise it waits for the next pre-draw pass.
        return getSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = this@ViewSizeResolver.getView().viewTreeObserver
            val preDrawListener = OnPreDrawOnce(
                this@ViewSizeResolver,
                viewTreeObserver,
                continuation
            )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Cancelling the wait removes the pre-draw listener, so it does not outlive the
            // coroutine.
            continuation.invokeOnCancellation(
                ListenerRemovalHandler(
                    this@ViewSizeResolver,
                    viewTreeObserver,
                    preDrawListener
                )
            )
        }
    }

    fun getWidth(): Dimension4? {
        // Missing layout params count as -1, which equals MATCH_PARENT, so the measured width is
        // used.
        val paramsWidth = getView().layoutParams?.width ?: -1
        val viewWidth = getView().width
        val paddingWidth = if (includePadding()) getView().paddingLeft + getView().paddingRight else 0
        return computeSize(paramsWidth, viewWidth, paddingWidth)
    }

    fun getHeight(): Dimension4? {
        val paramsHeight = getView().layoutParams?.height ?: -1
        val viewHeight = getView().height
        val paddingHeight = if (includePadding()) getView().paddingTop + getView().paddingBottom else 0
        return computeSize(paramsHeight, viewHeight, paddingHeight)
    }

    fun removePreDrawListener(
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener,
    ) {
        // A dead observer can no longer be used, so the listener is removed through the view's
        // current observer instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            getView().viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    companion object {

        @JvmStatic
        fun computeSize(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension4? {
            // Example with padding 16: params 200 give Pixels(184); params -1 fall through to the
            // view size, so 300 gives Pixels(284); results of zero or less give null. WRAP_CONTENT
            // gives Undefined.
            return when {
                paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension4.Undefined
                paramSize - paddingSize > 0 -> Dimension4.Pixels(paramSize - paddingSize)
                viewSize - paddingSize > 0 -> Dimension4.Pixels(viewSize - paddingSize)
                else -> null
            }
        }
    }
}
