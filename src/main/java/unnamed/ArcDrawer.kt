/*
 * Draws two arcs with the same stroke through LinearGradientRenderer.drawArc: a 0 to 360 one in
 * startColor, then one from 270 in endColor.
 */
package unnamed

class ArcDrawer(
    val sweepFraction: Float,
    val startColor: Long,
    val stroke: Vi2,
    val endColor: Long,
) : Function1<Ug0, Unit> {
    override fun invoke(p1: Ug0) {
        // Example: a sweepFraction of 0.25 gives 90.
        val endAngle = sweepFraction * 360f
        LinearGradientRenderer.drawArc(p1, 0f, 360f, startColor, stroke)
        LinearGradientRenderer.drawArc(p1, 270f, endAngle, endColor, stroke)
    }
}
