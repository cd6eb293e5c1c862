/*
 * Shares one measure-and-place path between rows and columns. isHorizontal() decides which of Y()
 * and Z() counts as the main axis, which spacing helper runs, and whether
 * horizontalArrangement().b or verticalArrangement().c computes positions. arrange() passes a
 * width, a height and a block to measureScope.D0. For each index from startIndex until endIndex,
 * that block combines a main-axis value from sizes with a cross-axis position from the child's
 * alignment.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement

interface RowColumnLayout : ArrangementSpec {
    fun horizontalArrangement(): Arrangement.e

    fun verticalArrangement(): Arrangement.m

    fun crossAxisAlignment(): Alignment2

    fun isHorizontal(): Boolean

    /**
     * Rows use Y() as the main size and columns use Z(); crossAxisSize swaps them, so the two
     * methods never return the same dimension.
     */
    override fun mainAxisSize(placeable: NJ1): Int {
        return if (isHorizontal()) placeable.Y() else placeable.Z()
    }

    override fun crossAxisSize(placeable: NJ1): Int {
        return if (isHorizontal()) placeable.Z() else placeable.Y()
    }

    override fun computeSpacing(min: Int, max: Int, spacing: Int, flag: Boolean): Long {
        return if (isHorizontal()) HorizontalSpacing.compute(min, max, spacing, flag) else QN.b(min, max, spacing, flag)
    }

    override fun placeChildren(totalSize: Int, size: IntArray, positions: IntArray, measureScope: nk1) {
        if (isHorizontal()) {
            // Only the horizontal arrangement receives the layout direction, so rows can follow
            // right-to-left while columns ignore it.
            horizontalArrangement().b(measureScope, totalSize, size, measureScope.layoutDirection, positions)
        } else {
            verticalArrangement().c(measureScope, totalSize, size, positions)
        }
    }

    override fun arrange(
        placeables: Array<NJ1?>,
        measureScope: nk1,
        totalSize: Int,
        sizes: IntArray,
        mainSize: Int,
        flag: Int,
        offsets: IntArray?,
        offsetIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): lk1 {
        // mainSize and flag are taken as width then height for rows and swapped for columns.
        // Example: mainSize 300 and flag 40 give 300 by 40 in a row and 40 by 300 in a column.
        val width = if (isHorizontal()) mainSize else flag
        val height = if (isHorizontal()) flag else mainSize

        return measureScope.D0(width, height, EmptyArray.instance) { placementScope ->
            var i: Int

            for (index in startIndex until endIndex) {
                val placeable = placeables[index]!!
                val alignmentSpec = PlaceableData.parentData(placeable)
                val layoutDirection: fY0 = measureScope.layoutDirection
                // The same offsets entry at offsetIndex is added for every child in the range; a
                // null offsets array contributes 0.
                i = offsets?.get(offsetIndex) ?: 0

                // The child's own alignment wins over the layout's cross-axis alignment.
                val alignment = alignmentSpec?.alignment ?: crossAxisAlignment()

                // Alignment receives the free cross-axis space, flag minus the child's cross size;
                // e.g. flag 40 and a child of 24 leave 16. Rows pass Ltr instead of the scope's
                // direction.
                val position = i + alignment.calculatePosition(
                    flag - crossAxisSize(placeable),
                    if (isHorizontal()) fY0.Ltr else layoutDirection,
                    placeable,
                    totalSize
                )

                if (isHorizontal()) {
                    // The main-axis value is read from sizes at index - startIndex, so sizes holds
                    // entries only for the range. Rows pass it before the cross-axis position and
                    // columns after it.
                    NJ1.a.d(placementScope, placeable, sizes[index - startIndex], position)
                } else {
                    NJ1.a.d(placementScope, placeable, position, sizes[index - startIndex])
                }
            }
        }
    }
}
