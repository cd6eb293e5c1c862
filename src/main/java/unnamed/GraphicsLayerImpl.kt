/*
 * Declares what a graphics layer offers: drawing onto a canvas with a parent layer, binding an
 * outline, setting matrices, size, offsets and properties, hit testing, mapping offsets,
 * invalidation and release of its display list.
 */
package unnamed

interface GraphicsLayerImpl {
    public fun bindOutline(uiComponent: OutlineSource, outline: OutlineTarget)
    public fun discardDisplayList()
    public fun draw(canvas: LayerCanvas, parentLayer: ParentLayer)
    public fun invalidate()
    public fun isInside(position: Long): Boolean
    public fun mapOffset(isLeft: Boolean, startPos: Long): Long
    public fun release()
    public fun setMatrix(matrix: FloatArray)
    public fun applyMatrix(matrix: FloatArray)
    public fun setResizeOffset(resizedPlayerSize: Long)
    public fun setScaleAndPosition(properties: LayerProperties)
    public fun size(finalHeight: Long)
    public fun transform(boxRowZ: Bounds, windowZ: Boolean)
}
