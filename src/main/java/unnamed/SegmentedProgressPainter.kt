/*
 * Draws a segmented horizontal progress bar as a DrawScope function, reading four animated
 * fractions each time it draws. Up to five segments are drawn, each only when its guard shows
 * visible length, with neighbouring segments kept apart by a gap expressed as a fraction of the
 * width. Segments alternate between the two duration values, and the canvas height goes to every
 * drawSegment call.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class SegmentedProgressPainter(
    private val progressType: StrokeCap,
    private val outputSpacing: Dp,
    private val outerFirst: State<Float>,
    private val durationOuterFirst: Long,
    private val innerFirst: State<Float>,
    private val durationInnerFirst: Long,
    private val innerSecond: State<Float>,
    private val outerSecond: State<Float>,
) :
    (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val centerY = size.height
            val totalWidth = size.width
            // Non-Butt caps widen the gap by the full height, unless the height exceeds the width.
            val availableWidth =
                if (progressType == StrokeCap.Butt || centerY > totalWidth) outputSpacing else outputSpacing + centerY.toDp()
            // Gap between segments as a fraction of the full width
            val totalSpacing = availableWidth / totalWidth.toDp()

            // Needs more than one gap of track left after outerFirst; starts one gap past it, or
            // at 0 while outerFirst is 0.
            if (outerFirst.value < 1f - totalSpacing) {
                drawSegment(
                    if (outerFirst.value > 0f) outerFirst.value + totalSpacing else 0f,
                    1f,
                    durationOuterFirst,
                    centerY,
                    progressType
                )
            }

            if (outerFirst.value - innerFirst.value > 0f) {
                drawSegment(
                    outerFirst.value,
                    innerFirst.value,
                    durationInnerFirst,
                    centerY,
                    progressType
                )
            }

            // Ends one gap before innerFirst unless innerFirst has reached 1, so a full bar is not
            // shortened.
            if (innerFirst.value > totalSpacing) {
                drawSegment(
                    if (innerSecond.value > 0f) innerSecond.value + totalSpacing else 0f,
                    if (innerFirst.value < 1f) innerFirst.value - totalSpacing else 1f,
                    durationOuterFirst,
                    centerY,
                    progressType
                )
            }

            if (innerSecond.value - outerSecond.value > 0f) {
                drawSegment(
                    innerSecond.value,
                    outerSecond.value,
                    durationInnerFirst,
                    centerY,
                    progressType
                )
            }

            if (outerSecond.value > totalSpacing) {
                drawSegment(
                    0f,
                    if (outerSecond.value < 1f) outerSecond.value - totalSpacing else 1f,
                    durationOuterFirst,
                    centerY,
                    progressType
                )
            }

        }
    }
}
