package unnamed

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

/** A [RippleDrawable] with specific properties enabled. */
class BoundedRippleDrawable(private val bounded: Boolean) :
    RippleDrawable(
        ColorStateList.valueOf(0xff000000.toInt()),
        null,
        if (bounded) ColorDrawable(0xffffffff.toInt()) else null
    ) {

    /**
     * Read by isProjected. It is true only while getDirtyBounds runs for an unbounded ripple.
     */
    private var projected = false
    var callback: Color? = null
    var radius: Int? = null

    @Suppress("NewApi") override fun getDirtyBounds(): Rect =
        if (bounded) {
            super.getDirtyBounds()
        } else {
            // Report the drawable as projected while the bounds are computed.
            projected = true
            super.getDirtyBounds().also { projected = false }
        }

    @Suppress("NewApi") override fun isProjected(): Boolean = projected

    /** Performs actual ripple radius setter. */
    private object RippleRadiusSetter {
        /**
         * Passes the radius straight to the platform setter.
         */
        fun setRadius(drawable: RippleDrawable, radius: Int) = drawable.setRadius(radius)
    }
}
