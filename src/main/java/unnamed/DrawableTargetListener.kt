/*
 * Drawable load target that ignores start and clear callbacks. On success it pushes a Loaded state
 * to the loader, converting a non-null drawable through toImage and passing null through
 * unchanged.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableTargetListener(val pipeline: DrawableLoader) : DrawableTarget {
    override fun onLoadStarted(placeholder: Drawable?) {
        // No-op
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }

    override fun onResourceReady(result: Drawable?) {
        pipeline.updateState(DrawableLoader.State.Loaded(result?.let(pipeline::toImage)))
    }
}
