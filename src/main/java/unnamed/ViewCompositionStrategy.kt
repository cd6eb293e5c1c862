package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Strategy for tying the composition contained in a [BaseComposeView] to a lifecycle.
 */
fun interface ViewCompositionStrategy {
    /**
     * Installs the strategy for the given [view] and returns a function that removes it again.
     */
    fun createDisposer(view: BaseComposeView): () -> Unit

    /**
     * A [ViewCompositionStrategy] that uses the lifecycle of the view tree's [LifecycleOwner],
     * looked up once the view is attached to a window.
     */
    object DisposeOnDetachStrategy : ViewCompositionStrategy {
        override fun createDisposer(view: BaseComposeView): () -> Unit {
            // An attached view can look up its tree owner now, so the strategy installs right
            // away.
            if (view.isAttachedToWindow) {
                val lifecycle = view.findViewTreeLifecycleOwner()?.lifecycle
                if (lifecycle == null) {
                    // error throws IllegalStateException, so no composition is bound when no owner
                    // exists.
                    error("View tree for $view has no ViewTreeLifecycleOwner")
                }
                return disposeOnLifecycleDestroy(view, lifecycle)
            }

            lateinit var disposer: () -> Unit
            // Wait until the view is attached to a window before looking up its lifecycle owner.
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attached: View) {
                    val lifecycle = view.findViewTreeLifecycleOwner()?.lifecycle
                    if (lifecycle == null) {
                        error("View tree for $view has no ViewTreeLifecycleOwner")
                    }
                    disposer = disposeOnLifecycleDestroy(view, lifecycle)
                    // Removing the listener makes it run only once, so a later reattach adds no
                    // second disposer.
                    view.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(detached: View) {
                }
            }
            view.addOnAttachStateChangeListener(listener)
            // Until the view attaches, disposing only drops the listener; attaching swaps in the
            // lifecycle disposer.
            disposer = {
                view.removeOnAttachStateChangeListener(listener)
            }
            // The lambda reads disposer when it is called, so callers always get the current one.
            return { disposer() }
        }
    }

    /**
     * [ViewCompositionStrategy] that binds the composition to
     * the lifecycle of the given [lifecycleOwner].
     */
    class LifecycleStrategy(
        lifecycleOwner: LifecycleOwner
    ) : ViewCompositionStrategy {
        /**
         * Captured once at construction, so every createDisposer call binds to this same
         * lifecycle.
         */
        val lastGoodLifecycle = lifecycleOwner.lifecycle

        override fun createDisposer(view: BaseComposeView): () -> Unit =
            disposeOnLifecycleDestroy(view, lastGoodLifecycle)
    }
}
