/*
 * Text span that adds skewX to the paint's existing horizontal skew for both drawing and
 * measuring, so layout matches the slanted glyphs.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewSpan(private val skewX: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.textSkewX += skewX
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSkewX += skewX
    }
}
