/*
 * Shifts the baseline by scale times the font ascent, rounded up, in both measuring and drawing,
 * so layout matches what is drawn.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

internal class AscentScaleSpan(val scale: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += (ceil(tp.ascent() * scale)).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += (ceil(tp.ascent() * scale)).toInt()
    }
}
