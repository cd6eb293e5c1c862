package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A [MetricAffectingSpan] that sets the letter spacing of the text it covers,
 * both for drawing and for measuring.
 *
 * @property letterSpacing The letter spacing applied to the paint.
 */
internal class LetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {

    /**
     * Applies the custom letter spacing to the text when drawn.
     *
     * @param paint The [TextPaint] used to render the span’s text.
     */
    override fun updateDrawState(paint: TextPaint) {
        // Setting the spacing here and in updateMeasureState keeps the measured width equal to the
        // drawn width.
        paint.letterSpacing = letterSpacing
    }

    /**
     * Applies the custom letter spacing for measurement calculations.
     *
     * @param paint The [TextPaint] used to measure the span’s text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        // Paint.letterSpacing is in em units, so the actual spacing scales with the text size.
        paint.letterSpacing = letterSpacing
    }
}
