/*
 * Measures a CharSequence for one paint and text direction and caches the result after the first
 * call. getMetrics asks BoringLayout whether the text is single-line boring text. getWidth reuses
 * those metrics or falls back to the desired width, then adds letter-spacing slack.
 */
package unnamed

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import kotlin.math.ceil

class TextMeasurement(
        val text: CharSequence,
        val paint: TextPaint,
        val textDirection: Int) {
    /**
     * A separate flag is needed because null is a valid cached result for non-boring text, so a
     * null metrics value cannot mean "not computed".
     */
    private var metricsComputed = false

    /**
     * NaN means the width has not been computed yet.
     */
    private var width = Float.NaN

    private var metrics: BoringLayout.Metrics? = null

    private var lastWidth = Float.NaN

    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val textDir = TextDirectionUtils.getTextDirectionHeuristic(textDirection)
            metrics = if (Build.VERSION.SDK_INT >= 33) BoringLayoutApi33.isBoring(text, paint, textDir) else BoringLayoutLegacy.isBoring(text, paint, textDir)
            metricsComputed = true
        }
        return metrics
    }

    fun getWidth(): Float {
        val existingWidth = width
        if (!existingWidth.isNaN()) {
            return existingWidth
        }

        val metrics = getMetrics()
        // A value of -1 marks non-boring text and forces the desired-width measurement below.
        var width = if (metrics != null) metrics.width.toFloat() else -1.0F

        if (width < 0.0F) {
            // ceil rounds a measured 42.3 up to 43, so the width never falls short of the text.
            width = ceil(Layout.getDesiredWidth(text, 0, text.length, paint))
        }

        // A width of zero, as for empty text, gets no slack; otherwise a letter-spaced 43 becomes
        // 43.5.
        if (width != 0.0F) {
            // Letter-spaced text gets half a pixel extra so the last glyph is not clipped.
            val isLetterSpaced = text is Spanned &&
                    (SpanUtils.hasSpan(text, LetterSpacingSpan2::class.java) || SpanUtils.hasSpan(text, LetterSpacingSpan::class.java))
            if (isLetterSpaced || paint.letterSpacing != 0.0F) {
                width += 0.5F
            }
        }

        // The padded width is cached, so later calls return it without measuring again.
        this.width = width
        return width
    }
}
