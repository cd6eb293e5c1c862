/*
 * Computes column widths and x offsets for a vertical grid from the incoming constraints. It
 * subtracts horizontal padding and inter-column spacing from the max width and splits the rest
 * across spans.count columns. It then lets the arrangement place those columns.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import kotlin.jvm.internal.Lambda

class LazyVerticalGridMeasureBlock(
    @JvmField val paddingValues: PaddingValues,
    @JvmField val spans: PositiveCount,
    @JvmField val arrangement: Arrangements.Horizontal
) : Lambda<Painter2>(2), Function2<Density, MeasureConstraints, Painter2> {
    override fun invoke(p1: Density, p2: MeasureConstraints): Painter2 {
        // An unbounded width cannot be split into columns, so it is rejected here.
        require(p2.maxWidth != Int.MAX_VALUE) {
            "LazyVerticalGrid's width should be bound by parent."
        }

        // The direction is fixed to left-to-right for both the padding lookup and the arrangement.
        val layoutDirection = LayoutDir.Ltr
        val leftPadding = androidx.compose.foundation.layout.f.d(paddingValues, layoutDirection)
        val totalHorizontalPadding =
            androidx.compose.foundation.layout.f.c(paddingValues, layoutDirection) + leftPadding

        val horizontalSpace = p2.maxWidth - with(p1) { totalHorizontalPadding.roundDpToPx() }
        val horizontalSpacing = with(p1) { arrangement.spacing.roundDpToPx() }
        val actualSpace = horizontalSpace - (spans.count - 1) * horizontalSpacing

        // Example: actualSpace 103 across 4 columns gives 25 each with leftOver 3, so the widths
        // become 26, 26, 26 and 25.
        val columns = actualSpace / spans.count
        val leftOver = actualSpace % spans.count
        val columnSizes = List(spans.count) { index ->
            columns + if (index < leftOver) 1 else 0
        }.toIntArray()

        val arrangeOffset = IntArray(columnSizes.size)
        with(arrangement) {
            with(p1) {
                // arrange gets horizontalSpace, which still includes the spacing, and writes each
                // column's x offset into arrangeOffset.
                arrange(horizontalSpace, columnSizes, layoutDirection, arrangeOffset)
            }
        }

        return Painter2(columnSizes, arrangeOffset)
    }
}
