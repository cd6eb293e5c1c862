/*
 * Draws twice through LineChartKt2.drawProgress, both at Sizes.minDimension of the draw size:
 * first over 0 to 1 with radialGradient, then over 0 to brush with indicatorColor on top.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class GradientLambda(
    private val brush: Float,
    private val radialGradient: Long,
    private val indicatorColor: Long,
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val equality = Sizes.minDimension(drawScope.size)
        LineChartKt2.drawProgress(
            drawScope,
            0.0f,
            1.0f,
            radialGradient,
            equality,
            0,
        )
        LineChartKt2.drawProgress(
            drawScope,
            0.0f,
            brush,
            indicatorColor,
            equality,
            0,
        )
    }
}
