/*
 * Layout node that fixes its content's width to an intrinsic width. Min mode takes the content's
 * minimum width for the incoming max height, and every other mode takes the maximum width. The
 * chosen width is passed as both width bounds, with 0 and Int.MAX_VALUE as the height bounds. The
 * same Min or Max choice also answers both intrinsic width queries, so measuring and intrinsic
 * queries agree.
 */
package unnamed

class IntrinsicSizeModifier : IntrinsicSizeNodeBase() {
    /**
     * Null and Max both take the maximum-width path, and only Min selects the minimum width.
     */
    var sizeMode: IntrinsicSize? = null
    var enforced: Boolean = false

    override fun calculateContentConstraints(
        measurable: LayoutMeasurable,
        constraints: Long,
    ): Long {
        val width =
            if (sizeMode == IntrinsicSize.Min)
                measurable.minWidthForHeight(PackedConstraints.getMaxHeight(constraints))
            else measurable.maxWidthForHeight(PackedConstraints.getMaxHeight(constraints))

        // A negative width from the content is raised to 0.
        val constrainedWidth = width.coerceAtLeast(0)
        if (constrainedWidth < 0) {
            Preconditions.throwIllegalArgument("width($constrainedWidth) must be >= 0")
            throw NullPointerException()
        }
        // The width fills the first two slots and the height slots get 0 and Int.MAX_VALUE.
        return ConstraintsFactory.create(constrainedWidth, constrainedWidth, 0, Int.MAX_VALUE)
    }

    /**
     * Reports the enforced flag exactly as stored.
     */
    override fun isEnforced(): Boolean = enforced

    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        height: Int,
    ): Int =
        if (sizeMode == IntrinsicSize.Min) measurable.minWidthForHeight(height) else measurable.maxWidthForHeight(height)

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        height: Int,
    ): Int =
        if (sizeMode == IntrinsicSize.Min) measurable.minWidthForHeight(height) else measurable.maxWidthForHeight(height)
}
