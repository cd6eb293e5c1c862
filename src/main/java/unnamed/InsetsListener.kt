/*
 * Tracks IME insets for an InsetsOwner from both plain inset dispatches and inset animations. It
 * writes the IME source and target edges and the full insets into the owner. The animating and
 * deferred flags mark a running animation, and while either is set, onApplyWindowInsets updates
 * only the target and keeps the insets in lastInsets for onEnd or run. The dispatch mode follows
 * owner.consumes, and when it is set, insets are returned as CONSUMED and are not passed on to
 * child views.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

internal class InsetsListener(private val owner: InsetsOwner) :
    WindowInsetsAnimationCompat.Callback(
        if (!owner.consumes) {
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        } else {
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        }
    ),
    Runnable,
    OnApplyWindowInsetsListener,
    View.OnAttachStateChangeListener {

    // animating runs from onPrepare until onStart, onEnd or run clears it. deferred stays set
    // until onEnd or run, so it also covers the running phase.
    private var animating = false
    private var deferred = false
    private var lastInsets: WindowInsetsCompat? = null

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        animating = true
        deferred = true
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        animating = false
        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        InsetsOwner.update(owner, insets)
        return if (owner.consumes) WindowInsetsCompat.CONSUMED else insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        animating = false
        deferred = false
        // The stored insets are applied only for an animation with a non-zero duration, and source
        // and target get the same IME edges. lastInsets is cleared afterwards in every case.
        lastInsets?.let { insets ->
            if (animation.durationMillis != 0L) {
                val source = insets.getInsets(WindowInsetsCompat.Type.ime()).toRectEdges()
                owner.imeAnimationSource.update(source)
                val target = insets.getInsets(WindowInsetsCompat.Type.ime()).toRectEdges()
                owner.imeAnimationTarget.update(target)
                InsetsOwner.update(owner, insets)
            }
        }
        lastInsets = null
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        lastInsets = insets

        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).toRectEdges()
        owner.imeAnimationTarget.update(ime)

        if (animating) {
            // If we're currently preparing or running a DISPATCH_MODE_STOP, make sure that we
            // defer any new insets until the animation has finished.
            if (Build.VERSION.SDK_INT == 30) {
                v.post(this)
            }
        } else if (!deferred) {
            val source = insets.getInsets(WindowInsetsCompat.Type.ime()).toRectEdges()
            owner.imeAnimationSource.update(source)
            InsetsOwner.update(owner, insets)
        }
        return if (owner.consumes) WindowInsetsCompat.CONSUMED else insets
    }

    // Requesting insets on attach makes the view dispatch onApplyWindowInsets once it is in a
    // window.
    override fun onViewAttachedToWindow(v: View) {
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {}

    override fun run() {
        if (animating) {
            animating = false
            deferred = false
            lastInsets?.let { insets ->
                insets.getInsets(WindowInsetsCompat.Type.ime()).toRectEdges()
                    .let { owner.imeAnimationSource.update(it) }
                InsetsOwner.update(owner, insets)
                lastInsets = null
            }
        }
    }
}
