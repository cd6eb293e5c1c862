/*
 * Applied to a GraphicsLayerScope, sets the layer's blur effect, shape and clipping from the
 * stored settings and returns Unit; a cast failure is thrown for any other argument.
 */
package unnamed

class BlurLayerBlock(
    val radiusX: Float,
    val radiusY: Float,
    val tileMode: Int,
    val edgeShape: RectangleShape?,
    val clip: Boolean
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val layer = o as GraphicsLayerScope
        val radiusXPx = layer.dpToPx(radiusX)
        val radiusYPx = layer.dpToPx(radiusY)
        // Radii are converted from dp to px first, and blurring is removed (null effect) unless
        // both are above zero.
        val effect = if (radiusXPx > 0.0f && radiusYPx > 0.0f) {
            BlurEffect(radiusXPx, radiusYPx, tileMode)
        } else {
            null
        }
        layer.setRenderEffect(effect)
        val shape = edgeShape ?: Shapes.rectangleShape
        layer.setShape(shape)
        layer.setClip(clip)
        return Unit
    }
}
