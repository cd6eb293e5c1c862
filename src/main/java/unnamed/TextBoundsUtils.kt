/*
 * Static wrapper around Paint.getTextBounds that writes the bounds of the characters from start up
 * to, but not including, end into the caller's Rect.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect

object TextBoundsUtils {
    @JvmStatic
    fun measureTextBounds(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        outRect: Rect,
    ) {
        paint.getTextBounds(text, start, end, outRect)
    }
}
