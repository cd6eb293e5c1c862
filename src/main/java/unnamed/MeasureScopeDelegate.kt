/*
 * Serves as a measure scope backed by a LayoutNodeHost: density and layout direction come from the
 * host, and createLayout checks sizes before building a LayoutResult bound to this scope.
 */
package unnamed

class MeasureScopeDelegate(
    val delegate: LayoutNodeHost,
    var owner: IntrinsicMeasurable?,
) : ApproachScope,
    MeasureScope by delegate {
    var checked = false

    /**
     * Forwards to the host's createLayout rather than to the override below.
     */
    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementScope.() -> Unit,
    ): MeasureResult = delegate.createLayout(width, height, alignmentLines, placementBlock)

    override fun createLayout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementScope.() -> Unit,
    ): MeasureResult {
        // Each dimension has to fit into 24 bits.
        if ((width and 0xffffff.inv()) != 0 || (height and 0xffffff.inv()) != 0) {
            // Negative values also fail because their high bits are set; 16777216 (0x1000000) is
            // the smallest positive size rejected.
            throwError("Size($width x $height) is out of range. Each dimension must be between 0 and 16777215.")
        }
        return LayoutResult(width, height, alignmentLines, placementBlock, this)
    }

    override fun toPx(dp: Float): Float = delegate.density * dp

    override fun toDp(px: Float): Float = px / delegate.density

    override val layoutDirection: LayoutDirection get() = delegate.layoutNode.layoutDirection

    override val isLookingAhead: Boolean
        get() = false
}
