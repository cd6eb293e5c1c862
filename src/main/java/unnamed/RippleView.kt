/*
 * A zero-sized host view that draws a ripple through a BoundedRippleDrawable set as its
 * background. showRipple creates or reuses the drawable, applies radius, color and bounds, places
 * the hotspot and enters the pressed state; exitRipple leaves that state and hideRipple stops the
 * ripple. A release within 5 ms of the last state change is deferred 50 ms, so the press still
 * shows. Drawable invalidations go to the callback given to showRipple instead of redrawing the
 * view.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils

public class RippleView(context: Context) : View(context) {
    /**
     * Kept empty so that the view's own state changes do not overwrite the drawable state set by
     * setRippleState.
     */
    public override fun refreshDrawableState() {
        // No-op
    }

    /**
     * Does nothing once hideRipple has cleared the callback.
     */
    public override fun invalidateDrawable(drawable: Drawable) {
        callback?.invoke()
    }

    /**
     * Always zero; the view's frame is set directly in updateRippleBounds rather than through
     * layout.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        /* no-op */
    }

    public var rippleDrawable: BoundedRippleDrawable? = null
    public var pendingExitRunnable: Runnable? = null
    /**
     * The bounded flag the current drawable was built with; a different flag forces a new
     * drawable.
     */
    public var lastBounded: Boolean? = null
    public var callback: (() -> Unit)? = null
    /**
     * Time of the last state change, used to detect very quick releases.
     */
    public var lastAnimationTime: Long? = null

    public fun showRipple(
        pressed: PressEvents.Press,
        bounded: Boolean,
        size: Long,
        rippleRadius: Int,
        paintColor: Long,
        endAlpha: Float,
        invalidateCallback: () -> Unit
    ) {
        // Create a new drawable, or reuse the existing one while the bounded flag is unchanged.
        if (rippleDrawable == null || lastBounded != bounded) {
            BoundedRippleDrawable(bounded).also {
                background = it
                rippleDrawable = it
                lastBounded = bounded
            }
        }

        val drawable = rippleDrawable!!

        callback = invalidateCallback

        if (drawable.radius != rippleRadius) {
            drawable.radius = rippleRadius
            BoundedRippleDrawable.RadiusHelper.setRadius(drawable, rippleRadius)
        }

        updateRippleBounds(endAlpha, size, paintColor)

        // Bounded ripples start at the press position; unbounded ones start from the center of the
        // drawable's bounds.
        if (bounded) {
            drawable.setHotspot(Offset.getX(pressed.position), Offset.getY(pressed.position))
        } else {
            val position = drawable.getBounds()
            drawable.setHotspot(
                (position.centerX()).toFloat(),
                (position.centerY()).toFloat()
            )
        }

        setRippleState(true)
    }

    private fun setRippleState(pressed: Boolean) {
        val now = AnimationUtils.currentAnimationTimeMillis()
        // Any pending deferred reset runs now, so it cannot fire later and undo this new state.
        pendingExitRunnable?.also {
            removeCallbacks(it)
            it.run()
        }
        // A null time counts as 0. Pressed at 1000 ms and released at 1003 ms gives 3 < 5, so the
        // reset is deferred; a press never takes this branch.
        val exitWithoutEffect = !pressed && now - (lastAnimationTime ?: 0L) < 5

        if (exitWithoutEffect) {
            // Released right after the press: post a delayed reset so that at least one
            // frame of the ripple is shown.
            pendingExitRunnable = Runnable {
                resetRippleState(this)
            }.also {
                this.postDelayed(it, 50)
            }
        } else {
            rippleDrawable?.setState(if (pressed) PRESSED_ENABLED_STATE else EMPTY_STATE)
        }

        lastAnimationTime = now
    }

    public fun hideRipple() {
        callback = null

        // A pending reset is run immediately; otherwise the state is cleared directly.
        pendingExitRunnable?.let {
            removeCallbacks(it)
            it.run()
        } ?: run {
            rippleDrawable?.setState(EMPTY_STATE)
        }

        rippleDrawable?.let {
            it.setVisible(false, false)
            unscheduleDrawable(it)
        }
    }

    public fun exitRipple() {
        setRippleState(false)
    }

    public fun updateRippleBounds(alpha: Float, size: Long, color: Long) {
        // Set the ripple drawable properties every time, because the same
        // drawable may be reused across multiple ripples but have different properties
        val drawable = rippleDrawable ?: return

        // Alpha is capped at 1 before it is combined with the color.
        val red = alpha.coerceAtMost(1.0f)
        val alpha = Color.withAlpha(red, color)

        val rippleAlpha = drawable.rippleColor
        // The color state list is rebuilt only when the packed color has changed.
        if (
            rippleAlpha == null ||
            !Color.isSame(rippleAlpha.packedValue,
            alpha)) {

            drawable.rippleColor = Color(alpha)
            drawable.setColor(ColorStateList.valueOf(ColorConversions.toArgb(alpha)))
        }

        // Size is rounded through MathUtils.round into a rect at the origin, which becomes both
        // the view's frame and the drawable's bounds.
        val drawArea = Rect(
            0,
            0,
            MathUtils.round(Size2.getWidth(size)),
            MathUtils.round(Size2.getHeight(size))
        )
        setLeft(drawArea.left)
        setTop(drawArea.top)
        setRight(drawArea.right)
        setBottom(drawArea.bottom)

        drawable.bounds = drawArea
    }

    public companion object {
        public val PRESSED_ENABLED_STATE: IntArray = intArrayOf(
            android.R.attr.state_pressed,
            android.R.attr.state_enabled
        )

        public val EMPTY_STATE: IntArray = IntArray(0)

        private fun resetRippleState(view: RippleView) {
            // return the drawable to its resting state
            view.rippleDrawable?.setState(EMPTY_STATE)

            // the posted reset has run, so nothing is pending any more
            view.pendingExitRunnable = null
        }
    }
}
