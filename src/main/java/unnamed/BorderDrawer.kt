/*
 * Draws into a draw scope after calling dismiss on it, choosing one of three paths. With clip set,
 * it draws using only the corner radius. When the radius's x is below the stroke width, it draws
 * inside bounds inset by inset on every side. Otherwise it draws with the border and fill colors,
 * the shape, and BorderModifiers.shrinkSize of the stroke width and radius.
 */
package unnamed

class BorderDrawer(
    private val clip: Boolean,
    private val drawBorder: Painter,
    private val cornerRadius: Long,
    private val strokeWidth: Float,
    private val inset: Float,
    private val borderColor: Long,
    private val fillColor: Long,
    private val shape: Shape?
) : (Dismissible) -> Unit {

    override fun invoke(u: Dismissible) {
        u.dismiss()
        if (clip) {
            DrawScope.drawArcStrokeDefaults(u, drawBorder, 0L, 0L, cornerRadius, null, 246)
        } else {
            val q = cornerRadius
            if (CornerRadius.getX(q) < strokeWidth) {
                val s = inset
                val f = Size2.getWidth(u.size) - inset
                val f2 = Size2.getHeight(u.size) - inset
                val b1 = drawBorder
                val q2 = cornerRadius
                val b2 = u.drawContext
                val d = b2.size
                // The canvas is saved before the transform and restored in finally with the saved
                // size d, so the inset ends with this draw even if the draw throws.
                b2.canvas.save()
                try {
                    b2.transform.transform(s, s, f, f2, 0)
                    DrawScope.drawArcStrokeDefaults(u, b1, 0L, 0L, q2, null, 246)
                } finally {
                    DrawContextHelper.restore(b2, d)
                }
            } else {
                DrawScope.drawArcStrokeDefaults(
                    u, drawBorder, borderColor, fillColor, BorderModifiers.shrinkSize(strokeWidth, q), shape, 208
                )
            }
        }
    }
}
