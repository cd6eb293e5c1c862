/*
 * Shows load results in an ImageView and runs an animated drawable only while a lifecycle is
 * started. onStart and onStop set isStarted and then call updateAnimation. Every load callback
 * goes through setDrawable, which stops the old drawable, swaps in the new one and applies the
 * same flag to it. Equality and hash depend only on the wrapped view.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner

class AnimatableImageTarget(@JvmField val imageView: ImageView) : ViewDrawableTarget, ImageTarget, LifecycleCallbacks {
    @JvmField
    var isStarted: Boolean = false

    override fun getView(): View = imageView

    override fun getDrawable(): Drawable? = imageView.drawable

    override fun equals(other: Any?): Boolean {
        return this === other || other is AnimatableImageTarget && imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onLoadStarted(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onResourceReady(drawable: Drawable?) {
        setDrawable(drawable)
    }

    /** Starts or stops the current [Animatable] drawable depending on whether the lifecycle is started. */
    fun updateAnimation() {
        (imageView.drawable as? Animatable)?.apply {
            if (isStarted) {
                start()
            } else {
                stop()
            }
        }
    }

    /** Stops the existing drawable (if it is [Animatable]), sets the drawable and updates the animation state. */
    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        // The old drawable is stopped first so a replaced animation does not keep running once it
        // is swapped out.
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }
}
