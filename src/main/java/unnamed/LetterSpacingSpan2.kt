package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span to change the letter spacing on an [android.text.TextPaint].
 *
 * @param letterSpacing The letter spacing for the span in pixels; it is divided by the
 * horizontally scaled text size before it is applied.
 * @constructor Creates a letter spacing span
 */
class LetterSpacingSpan2(val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        val textSize = tp.textSize
        val scaledTextSize = tp.textScaleX * textSize
        // A zero scaled size would mean dividing by zero, so the paint's spacing is left as it
        // was.
        if (scaledTextSize != 0f) {
            // TextPaint letter spacing is in ems, so pixels are divided by the scaled size.
            // Example: 2px at size 20 and scale 1 gives 0.1.
            tp.letterSpacing = letterSpacing / scaledTextSize
        }
    }

    /**
     * The same conversion is used for measuring, so measured width matches drawn text.
     */
    override fun updateMeasureState(tp: TextPaint) {
        val textSize = tp.textSize
        val scaledTextSize = tp.textScaleX * textSize
        if (scaledTextSize != 0f) {
            tp.letterSpacing = letterSpacing / scaledTextSize
        }
    }

}
