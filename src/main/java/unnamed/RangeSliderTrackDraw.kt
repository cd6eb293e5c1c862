/*
 * Draws a slider track in three layers: a full-width line in the progress colour, an overlay line
 * from the start to fraction2 in the border colour, and tick points split into two colour groups.
 * Both ends are inset by trackStart and swap places under right-to-left layout.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

class RangeSliderTrackDraw(
    val trackStart: Float,
    val progressColor: State<Color>,
    val tickRadius: Float,
    val fraction2: Float,
    val borderColor: State<Color>,
    val tickListForWeek: List<Float>,
    val selectedTickColor: State<Color>,
    val defaultTickColor: State<Color>
) :
    (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val scope: DrawScope = p1
        val isRtl = scope.layoutDirection == LayoutDirection.Rtl

        val start = Offset(trackStart, scope.center.y)
        val end = Offset(
            scope.size.width - trackStart,
            scope.center.y
        )

        // Example: a width of 300 and a trackStart of 20 give min 20 and max 280 left to right,
        // and min 280 and max 20 right to left.
        val minOffset = Offset(
            if (isRtl) end.x else start.x, scope.center.y
        )
        val maxOffset = Offset(
            if (!isRtl) end.x else start.x, scope.center.y
        )

        scope.drawLine(
            color = progressColor.value,
            start = minOffset,
            end = maxOffset,
            strokeWidth = tickRadius,
            cap = StrokeCap.Round
        )
        // With those numbers and a fraction2 of 0.5, x is 260 * 0.5 + 20 = 150 left to right, and
        // (20 - 280) * 0.5 + 280 = 150 right to left.
        val offset2 = Offset(
            (maxOffset.x - minOffset.x) * fraction2 + minOffset.x,
            scope.center.y
        )
        // Multiplying by 0f makes this always equal to minOffset.
        val offset3 = Offset(
            (maxOffset.x - minOffset.x) * 0f + minOffset.x,
            scope.center.y
        )

        scope.drawLine(
            borderColor.value,
            offset3,
            offset2,
            tickRadius,
            StrokeCap.Round
        )
        // Ticks above fraction2 or below zero form the true group, drawn in selectedTickColor. For
        // example, 0.75 with a fraction2 of 0.5 falls in the true group and is drawn at x 215.
        val groupBy = tickListForWeek.groupBy {
            it > fraction2 || it < 0.0f
        }
        groupBy.forEach { (t, u) ->
            val points = ArrayList<Offset>(u.size)
            for (i in u) {
                val offset = Offset(
                    lerp(minOffset, maxOffset, i).x,
                    scope.center.y
                )
                points.add(offset)
            }
            scope.drawPoints(
                points,
                PointMode.Points,
                if (t) selectedTickColor.value else defaultTickColor.value,
                strokeWidth = tickRadius
            )
        }
    }
}
