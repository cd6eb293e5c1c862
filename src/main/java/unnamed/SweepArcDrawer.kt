/*
 * Draws a two-part ring. A foreground arc starts at the top and covers sweepFraction of the
 * circle. A background arc covers the rest, shortened at both ends by a gap derived from the box
 * dimensions.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class SweepArcDrawer (
    private val sweepFraction: () -> Float,
    private val strokeCap: Int,
    private val boxWidth: Float,
    private val boxHeight: Float,
    private val color: Long,
    private val stroke: Stroke,
    private val fgColor: Long
    ) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val sweep = sweepFraction() * 360f

        val cap = strokeCap
        val size = drawScope.size

        // With cap 0, or an area wider than it is tall, the gap is boxWidth; otherwise boxHeight
        // is added to it.
        val offset = if (cap == 0 || (size.width > size.height)) {
            boxWidth
        } else {
            boxWidth + boxHeight
        }

        // Convert the offset to an angle along the arc's circumference.
        val maxActive = offset / (size.height * Math.PI).toFloat() * 360f
        // The gap never exceeds the sweep, so a sweep of 0 gives no gap.
        val delta = minOf(sweep, maxActive)

        // Example: sweep 90 and delta 36 start the background at 396, which is 36 past the
        // foreground's end at 360. It spans 360 - 90 - 72 = 198 degrees.
        val startAngle = delta + (270f + sweep)
        val sweepAngle = 360f - sweep - 2 * delta

        ArcDrawHelper.drawArc(
            drawScope = drawScope,
            startAngle = startAngle,
            sweep = sweepAngle,
            color = color,
            stroke = stroke
        )

        ArcDrawHelper.drawArc(
            drawScope = drawScope,
            startAngle = 270f,
            sweep = sweep,
            color = fgColor,
            stroke = stroke
        )
    }
}
