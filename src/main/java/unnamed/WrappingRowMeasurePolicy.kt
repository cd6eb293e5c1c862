/*
 * Lays children out left to right in rows and starts a new row when the next child would pass the
 * maximum width. measure makes one pass over the children, gathering the current row's placeables,
 * width and height. It calls flushLine to close each row, which stores the row, its y position and
 * the running totals in shared lists and IntRefs. The placement block then reads those lists back
 * in fill order, taking each child's x from Arrangement.Start and its y from the stored row
 * position.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import kotlin.jvm.internal.Ref

/**
 * A [MeasurePolicy] that arranges its children in a "simple flow".
 * It will position its children in a horizontal sequence. When it
 * can't fit any more children on a row, it will flow to the following
 * one, and so on. The width will be the widest row (or the minimum
 * width of the incoming constraints), and the height will be the sum
 * of all rows' heights and spacings (or the minimum height).
 */
class WrappingRowMeasurePolicy(
    private val itemSpacing: Float,
    private val lineSpacing: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val lines = mutableListOf<List<Placeable>>()
        val crossAxisLines = mutableListOf<Int>()
        val crossAxisPositions = mutableListOf<Int>()
        // The totals are IntRefs so flushLine can update them in place: totalSize holds the widest
        // finished row and totalCrossAxisSize the summed height.
        val totalSize = Ref.IntRef()
        val totalCrossAxisSize = Ref.IntRef()

        val currentLine = mutableListOf<Placeable>()
        val currentMainAxisSize = Ref.IntRef()
        val currentCrossAxisSize = Ref.IntRef()

        measurables.forEach { item ->
            val placeable = item.measure(constraints)
            // A row breaks only when it already holds a child, so a child wider than maxWidth
            // still gets a row of its own. Example with 8px spacing and maxWidth 100: widths 40
            // and 40 make 88, and a third child of 30 would need 126, so the first row is flushed
            // at 88.
            if (currentLine.isNotEmpty() &&
                currentMainAxisSize.element + itemSpacing.dp.roundToPx() + placeable.width > constraints.maxWidth
            ) {
                flushLine(
                    lines, totalCrossAxisSize, lineSpacing, currentLine, crossAxisLines, currentCrossAxisSize,
                    crossAxisPositions, totalSize, currentMainAxisSize
                )
            }

            // Spacing goes only between children, never before the first child of a row.
            if (currentLine.isNotEmpty()) {
                currentMainAxisSize.element += itemSpacing.dp.roundToPx()
            }
            currentLine.add(placeable)
            currentMainAxisSize.element += placeable.width
            currentCrossAxisSize.element = Integer.max(currentCrossAxisSize.element, placeable.height)
        }

        // The last row is never closed inside the loop, so it is flushed here.
        if (currentLine.isNotEmpty()) {
            flushLine(
                lines, totalCrossAxisSize, lineSpacing, currentLine, crossAxisLines, currentCrossAxisSize,
                crossAxisPositions, totalSize, currentMainAxisSize
            )
        }

        val width = Integer.max(totalSize.element, constraints.minWidth)
        val height = Integer.max(totalCrossAxisSize.element, constraints.minHeight)

        return layout(width, height, emptyMap()) {
            lines.fastForEachIndexed { line, items ->
                val lineSize = items.mapIndexed { index, placeable ->
                    placeable.width + if (index < items.lastIndex)
                        itemSpacing.dp.roundToPx()
                    else
                        0
                }.toIntArray()
                val result = IntArray(lineSize.size) { 0 }
                // Spacing is already added to every size except the last, so Arrangement.Start
                // only packs the sizes from the start edge and writes each child's x offset into
                // result.
                with(Arrangement.Start) {
                    this@measure.arrange(
                        width, lineSize, this@measure.layoutDirection, result
                    )
                }
                items.fastForEachIndexed { index, placeable ->
                    placeable.placeRelative(
                        x = result[index],
                        y = crossAxisPositions[line]
                    )
                }
            }
        }
    }

    companion object {
        private fun MeasureScope.flushLine(
            lines: MutableList<List<Placeable>>,
            totalCrossAxisSize: Ref.IntRef,
            spacing: Float,
            currentLine: MutableList<Placeable>,
            crossAxisLines: MutableList<Int>,
            currentCrossAxisSize: Ref.IntRef,
            crossAxisPositions: MutableList<Int>,
            totalSize: Ref.IntRef,
            maxWidth: Ref.IntRef,
        ) {
            // Line spacing comes before every row except the first, so with row heights 20 and 20
            // and spacing 4 the rows sit at y 0 and 24 and the total is 44.
            if (lines.isNotEmpty()) {
                totalCrossAxisSize.element += spacing.dp.roundToPx()
            }

            // Lines and their positions are both appended, so lines are placed in fill order.
            lines.add(currentLine.toList())
            crossAxisLines.add(currentCrossAxisSize.element)
            crossAxisPositions.add(totalCrossAxisSize.element)
            totalCrossAxisSize.element += currentCrossAxisSize.element
            totalSize.element = Integer.max(totalSize.element, maxWidth.element)
            currentLine.clear()
            // Resetting the running width and height starts the next row from zero; maxWidth here
            // is the caller's currentMainAxisSize.
            maxWidth.element = 0
            currentCrossAxisSize.element = 0
        }
    }
}
