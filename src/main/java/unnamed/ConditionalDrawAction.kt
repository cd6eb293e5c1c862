/*
 * Dismisses the Dismissible every time, then draws the path with the brush only when the condition
 * returns true. The path is drawn either directly or, when applyLayer is set, mirrored inside a
 * saved canvas state.
 */
package unnamed

class ConditionalDrawAction(
    private val condition: () -> Boolean,
    private val applyLayer: Boolean,
    private val painter: DrawPath,
    private val brush: DrawBrush
) : Function1<Dismissible, Unit> {

    override fun invoke(dismissible: Dismissible) {
        // Dismissal comes before the condition check, so it runs even when nothing is drawn.
        dismissible.dismiss()
        if (condition.invoke()) {
            if (applyLayer) {
                // Mirror horizontally around the center
                val center = dismissible.getCenter()
                val drawContext = dismissible.getDrawContext()
                val previousSize = drawContext.getSize()
                drawContext.getCanvas().save()
                try {
                    drawContext.transform.scale(-1.0f, 1.0f, center)
                    drawPathSimple(dismissible, painter, brush)
                } finally {
                    restoreDrawContext(drawContext, previousSize)
                }
            } else {
                drawPathSimple(dismissible, painter, brush)
            }
        }
    }
}
