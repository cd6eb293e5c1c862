/*
 * Measure result with a fixed width, height and alignment lines. placeChildren runs the stored
 * block with the scope's own placement scope if it is a LookaheadCapableNode, otherwise with a
 * SimplePlacement from the width and layout direction; it has no rulers.
 */
package unnamed

class FixedSizeLayoutResult(
    @JvmField val layoutWidth: Int,
    override val height: Int,
    override val alignmentLines: Map<LayoutAlignmentLine, Int>,
    @JvmField val measureScope: LayoutMeasureScope,
    @JvmField val placementBlock: (MeasuredPlaceable.Placement) -> Unit,
) : MeasureOutcome {

    override val width: Int = layoutWidth

    override fun placeChildren() {
        val scope = measureScope
        if (scope is LookaheadCapableNode) {
            placementBlock(scope.placementScope)
        } else {
            placementBlock(SimplePlacement(layoutWidth, scope.layoutDirection))
        }
    }

    override val rulers: ((Any?) -> Unit)?
        get() = null
}
