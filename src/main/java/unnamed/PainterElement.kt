/*
 * Draw element backed by a painter that reports the painter's intrinsic size and the given
 * density.
 */
package unnamed

class PainterElement(
    @JvmField val density: LayoutDensity,
    val painter: ImagePainter,
) : PainterElementBase() {
    override fun getIntrinsicSize(): Long = painter.intrinsicSize()

    override fun getDensity(): LayoutDensity = density

    /**
     * All drawing is delegated to the context's painter call.
     */
    override fun draw(context: DrawContext) {
        context.drawPainter(painter)
    }
}
