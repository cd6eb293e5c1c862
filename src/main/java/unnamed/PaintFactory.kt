/*
 * Builds a new anti-aliased, dithered, bitmap-filtering Paint on each call and wraps it in
 * PaintWrapper.
 */
package unnamed

import android.graphics.Paint

object PaintFactory {
    fun createPaint(): PaintWrapper {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        return PaintWrapper(paint)
    }
}
