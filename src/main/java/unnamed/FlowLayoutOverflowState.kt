/*
 * Holds the measured sizes of a flow layout's overflow indicator and see-more content, and picks
 * which size, if any, to reserve for the current overflow type. setMeasuredSizes must run first;
 * until then getIndicatorSize returns null for every type. Equality and hash depend only on the
 * type.
 */
package unnamed

internal class FlowLayoutOverflowState(private val type: OverflowType) {
    private var overflowIndicatorMeasurable: RecordByIdSource? = null
    private var overflowIndicatorPlaceable: Placeable? = null
    private var seeMoreMeasurable: RecordByIdSource? = null
    private var seeMorePlaceable: Placeable? = null
    private var overflowIndicatorSize: IntPair? = null
    private var seeMoreSize: IntPair? = null

    /**
     * Measures each piece against the constraints swapped to horizontal orientation and packs its
     * main and cross axis sizes into one IntPair; a null argument leaves that piece's earlier size
     * untouched, and a measured piece's cached placeable is reset.
     */
    fun setMeasuredSizes(overflowIndicatorMeasured: Measured?, seeMoreMeasured: Measured?, constraints: ConstraintsPair) {
        val sizeConstraints = constraints.orientedOffsetSwap(Orientation.Horizontal)
        overflowIndicatorMeasured?.let {
            val mainAxisSize = mainAxisSize(it, true, sizeConstraints.maxWidthOf())
            val crossAxisSize = crossAxisSize(it, true, mainAxisSize)
            overflowIndicatorSize = IntPair.pack(mainAxisSize, crossAxisSize)
            overflowIndicatorMeasurable = it as? RecordByIdSource
            overflowIndicatorPlaceable = null
        }
        seeMoreMeasured?.let {
            val mainAxisSize = mainAxisSize(it, true, sizeConstraints.maxWidthOf())
            val crossAxisSize = crossAxisSize(it, true, mainAxisSize)
            seeMoreSize = IntPair.pack(mainAxisSize, crossAxisSize)
            seeMoreMeasurable = it as? RecordByIdSource
            seeMorePlaceable = null
        }
    }

    fun getIndicatorSize(lineCount: Int, visibleCount: Int, limitReached: Boolean): IntPair? =
        when (type) {
            OverflowType.Visible, OverflowType.Clip -> null
            OverflowType.ExpandIndicator -> if (limitReached) overflowIndicatorSize else null
            OverflowType.ExpandOrCollapseIndicator -> when {
                limitReached -> overflowIndicatorSize
                // With lineCount 0 and visibleCount 3 this branch is taken and the see-more size
                // is reserved; a negative visibleCount gives null.
                lineCount + 1 >= 0 && visibleCount >= 0 -> seeMoreSize
                else -> null
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlowLayoutOverflowState) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        return "FlowLayoutOverflowState(type=$type, " +
            "minLinesToShowCollapse=${0}, " +
            "minCrossAxisSizeToShowCollapse=${0})"
    }
}
