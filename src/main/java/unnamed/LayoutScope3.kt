package unnamed

interface LayoutScope3 : Density {
    /**
     * Creates a layout result with fixed width and height and the given placement block.
     */
    fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementBlock.() -> Unit
    ): LayoutResult = createLayout(width, height, alignmentLines, placementBlock)

    fun createLayout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementBlock.() -> Unit
    ): LayoutResult {
        // Each dimension has to fit into 24 bits.
        if ((width and 0x00ffffff.inv()) != 0 || (height and 0x00ffffff.inv()) != 0) {
            // The mask rejects anything outside the low 24 bits, including every negative value
            // because its sign bit is set. So 16777215 passes, while 16777216 and -1 both throw.
            throwIllegalArgumentException(
                "Size(" + width + " x " + height + ") is out of range. Each dimension must be " +
                    "between 0 and 16777215."
            )
        }

        return FixedSizeLayoutResult(width, height, alignmentLines, this, placementBlock)
    }
}
