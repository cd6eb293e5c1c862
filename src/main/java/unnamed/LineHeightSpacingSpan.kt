/*
 * Line height span that scales a line's font metrics so that ascent to descent spans the requested
 * height, rounded up.
 */
package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

internal class LineHeightSpacingSpan(val lineHeight: Float) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int, spanStartV: Int, v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val originalHeight = fm.descent - fm.ascent
        if (originalHeight <= 0) {
            return
        }

        val targetHeight = ceil(lineHeight).toInt()
        // Ascent -20 and descent 5 with lineHeight 37.2 give target 38, ratio 1.52, descent 8 and
        // ascent -30.
        val ratio = (1f * targetHeight) / originalHeight
        fm.descent = ceil(fm.descent.toDouble() * ratio).toInt()
        fm.ascent = fm.descent - targetHeight
    }

}
