/*
 * Draws a gauge's progress arc. The progress as a fraction of the scale maximum becomes a start
 * offset, a gap rotation and an end angle. An arc is stroked on a square around the center, and
 * the drawArc helper draws the arc style on the same oval. The animated value sets the alpha of
 * both. The canvas is saved first and then restored together with the size.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

internal class ProgressArcDrawer(
    private val progressState: GaugeState,
    private val animatedValue: StateHolder<Float>,
    private val color: Color,
    private val arcStyle: PathBuilder,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val gaugePercentage = progressState.progress / progressState.scale.maxValue
        // The part of the progress above 0.4 is mapped onto 0..1.
        val unscaledProgress = min(1.0f, gaugePercentage)
        // For example, 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5, 1.0 gives 1.0, and anything at or
        // below 0.4 gives 0.
        val scaledProgress = max(unscaledProgress - 0.4f, 0.0f) * 5 / 3
        // Overshoot beyond the maximum, limited to 2.
        val progress = abs(gaugePercentage) - 1.0f
        val progress1 = progress.coerceAtLeast(0.0f).coerceAtMost(2.0f)
        // The curve x - x²/4 gives 0 at 0, 0.75 at 1 and 1 at 2.
        val scaledOvershoot = progress1 - progress1.pow(2) / 4

        // At full progress with no overshoot, (0.4 - 0.25) * 0.5 = 0.075, so gapRotation is 27 and
        // endAngle is 315 degrees. At zero progress both angles are -45 and the sweep is 0.
        val startOffset = (0.4f * scaledProgress + -0.25f + scaledOvershoot) * 0.5f
        val gapRotation = startOffset * 360f
        val endAngle = (0.8f * scaledProgress + startOffset) * 360f

        val effectiveScaledProgress = min(1.0f, scaledProgress)
        val arcLayout = Dimensions(
            startOffset,
            gapRotation,
            endAngle,
            effectiveScaledProgress,
        )

        val animateProgress = animatedValue.value

        val center = drawScope.center
        val drawContext = drawScope.drawContext
        val oldSize = drawContext.size
        drawContext.canvas.save()
        try {
            drawContext.transform.rotate(
                degrees = startOffset,
                pivot = center
            )
            val padding = with(drawScope) { PADDING.toPx() }
            // The radius depends only on the stroke width and padding, not on the canvas size.
            val radius = with(drawScope) { STROKE_WIDTH.toPx() } / 2.0f + padding
            val sizeCenter = drawScope.size.center
            val oval = Rect(
                sizeCenter.x - radius,
                sizeCenter.y - radius,
                sizeCenter.x + radius,
                sizeCenter.y + radius,
            )
            drawScope.drawArc(
                color = color,
                startAngle = gapRotation,
                sweepAngle = endAngle - gapRotation,
                useCenter = false,
                topLeft = Offset(oval.left, oval.top),
                size = Size(oval.width, oval.height),
                alpha = animateProgress,
                style = Stroke(width = with(drawScope) { STROKE_WIDTH.toPx() }, cap = StrokeCap.Square),
            )
            drawArc(
                drawScope,
                arcStyle,
                oval,
                color,
                animateProgress,
                arcLayout
            )
        } finally {
            // This runs even if drawing throws, so later drawing in this scope starts unrotated
            // and at the original size.
            drawContext.canvas.restore()
            drawContext.size = oldSize
        }

    }
}
