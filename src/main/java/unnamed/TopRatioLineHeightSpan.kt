/*
 * Forces each line of a text layout to a target height by rewriting its font metrics, splitting
 * the extra or missing space between top and bottom according to topRatio. The first call computes
 * the adjusted metrics and caches them in the fields, and later lines reuse them. The first line
 * can keep the font's own ascent and the last line the font's own descent.
 */
package unnamed

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

class TopRatioLineHeightSpan(
    val targetHeight: Float,
    val lastLine: Int,
    val useTopMetrics: Boolean,
    val useBottomMetrics: Boolean,
    val topRatio: Float,
) : LineHeightSpan {

    var ascentDelta = 0
    var descentDelta = 0
    var cachedAscent: Int = Int.MIN_VALUE
    var cachedDescent: Int = Int.MIN_VALUE
    var cachedTop: Int = Int.MIN_VALUE
    var cachedBottom: Int = Int.MIN_VALUE

    init {
        // A topRatio of -1 means the ratio is taken from the font as the ascent's share of the
        // line height.
        check((0.0f <= topRatio && topRatio <= 1.0f) || topRatio == -1f) { "topRatio should be in [0..1] range or -1" }
    }

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt) {
        val lineHeight = fm.descent - fm.ascent
        if (lineHeight <= 0) return

        val isFirstLine = start == 0
        val isLastLine = end == lastLine
        val skipFirstLine = useTopMetrics && isFirstLine
        val skipLastLine = useBottomMetrics && isLastLine
        // A line that is both the first and the last, with both metric flags set, keeps its
        // original metrics.
        if (skipFirstLine && skipLastLine) return

        // Metrics are computed once and reused for every line.
        if (cachedAscent == Int.MIN_VALUE) {
            val heightPx = ceil(targetHeight).toInt()
            val excess = heightPx - lineHeight
            val ratio =
                if (topRatio == -1f) {
                    abs(fm.ascent.toFloat()) / (fm.descent - fm.ascent)
                } else {
                    topRatio
                }
            // For example, target 30 with ascent -16 and descent 4 gives lineHeight 20 and excess
            // 10. With ratio 0.8, addTop = ceil(0.2 * 10) = 2, so cachedBottom = 6 and
            // cachedDescent = 6 - 30 = -24. A negative excess such as -4 with ratio 0.5 gives
            // ceil(-2) = -2.
            val addTop =
                if (excess <= 0) {
                    ceil(excess * ratio).toInt()
                } else {
                    ceil((1 - ratio) * excess).toInt()
                }
            cachedBottom = fm.descent + addTop
            cachedDescent = cachedBottom - heightPx
            cachedAscent = if (useTopMetrics) fm.ascent else cachedDescent
            cachedTop = if (useBottomMetrics) fm.descent else cachedBottom
            ascentDelta = fm.ascent - cachedAscent
            descentDelta = cachedTop - fm.descent
        }

        // Middle lines span cachedDescent to cachedBottom, exactly ceil(targetHeight) tall. The
        // first line keeps the font ascent only when useTopMetrics is set, and the last line keeps
        // the font descent only when useBottomMetrics is set.
        fm.ascent = if (isFirstLine) cachedAscent else cachedDescent
        fm.descent = if (isLastLine) cachedTop else cachedBottom
    }
}
