/*
 * Draws at an x, y offset, with drawAtOrigin drawing at (0, 0).
 */
package unnamed

interface PositionedDrawable {
    fun drawAt(drawScope: ConstraintSetBuilder.VerticalAnchor, x: Float, y: Float)

    fun drawAtOrigin(drawScope: ConstraintSetBuilder.VerticalAnchor) {
        drawAt(drawScope, 0F, 0F)
    }
}
