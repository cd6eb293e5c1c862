/*
 * A layout node that measures its child with the incoming constraints unchanged and may enlarge
 * the reported size up to a minimum read from a composition local. The child is then placed
 * centered inside the possibly larger box.
 */
package unnamed

class MinSizeModifier : androidx.compose.ui.Modifier.Node(), ModifierNodeLayout, LayoutModifier {
    override fun measure(
        scope: LayoutScope3,
        measurable: RecordByIdSource,
        constraints: Long
    ): SizedLayout {
        // The minimum arrives in Dp and is turned into pixels through the scope below.
        val minSize = (NodeLocalReader.currentValueOf(this, MinimumSizeLocals.kind) as Dp).value

        val clampedMinSize = coerceAtLeastFloat(minSize, 0f)
        val placeable = measurable.getRecord(constraints)

        val isStatic = z
        // Enforcement needs isStatic plus a positive, non-NaN minimum; a zero or NaN minimum keeps
        // the child's own size.
        val shouldRespectMinSize = (
                isStatic && !clampedMinSize.isNaN() && clampedMinSize.compareTo(0f) > 0
                )

        val pixelMinSize = if (clampedMinSize.isNaN()) 0 else scope.roundToPx(clampedMinSize)

        val measuredWidth = if (shouldRespectMinSize)
            placeable.width.coerceAtLeast(pixelMinSize)
        else
            placeable.width

        val measuredHeight = if (shouldRespectMinSize)
            placeable.height.coerceAtLeast(pixelMinSize)
        else
            placeable.height


        // Centering example: minimum 48 px and child width 30 give width 48 and x offset round(18
        // / 2) = 9; a child already larger gets offset 0.
        return scope.layout(measuredWidth, measuredHeight, emptyMap()) {
            Placeable.PlacementBlock.place(
                this,
                placeable,
                MathUtils.roundToInt((measuredWidth - placeable.width).toFloat() / 2.0f),
                MathUtils.roundToInt((measuredHeight - placeable.height).toFloat() / 2.0f)
            )
        }
    }
}
