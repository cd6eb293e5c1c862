/*
 * Sets the given font-feature string on the paint for both drawing and measuring, so measured
 * widths match what is drawn.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class FontFeatureSpan(val fontFeatures: String) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.fontFeatureSettings = fontFeatures
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.fontFeatureSettings = fontFeatures
    }
}
