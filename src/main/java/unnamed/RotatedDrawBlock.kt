/*
 * Draws the content first. Then, on a saved canvas, it translates by offsetX, rotates 45 degrees
 * with pivot argument 0L and draws painter's path with brush.
 */
package unnamed

class RotatedDrawBlock(
    val offsetX: Float,
    val painter: Painter,
    val brush: Brush,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        scope.drawContent()
        val offsetX = this.offsetX
        val painter = this.painter
        val brush = this.brush
        val drawContext = scope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        try {
            val canvasWrapper = drawContext.canvasWrapper
            canvasWrapper.translateCanvas(offsetX, 0f)
            canvasWrapper.rotateAroundPivot(45f, 0L)
            scope.drawPathSimple(painter, brush)
        } finally {
            // Runs with the size captured before the transforms, even when drawing throws.
            DrawContextUtils.restore(drawContext, previousSize)
        }
    }
}
