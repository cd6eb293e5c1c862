/*
 * Holds a measured width, height and alignment lines, and on invalidate runs the stored placement
 * block against the layout node's v.
 */
package unnamed

class LayoutResult(
    override val width: Int,
    override val height: Int,
    val alignmentLines: Map<OffsetHelper, Int>,
    val placementBlock: NJ1.a.() -> Unit,
    val layoutNode: Cc1
) : SizedLayout {

    override val onSizeChanged: ((Any) -> Unit)?
        get() = null
    override val quantities: Map<OffsetHelper, Int>
        get() = alignmentLines

    override fun invalidate() {
        placementBlock(layoutNode.v)
    }
}
