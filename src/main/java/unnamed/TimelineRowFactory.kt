/*
 * Builds one TimelineRow for the item at the given index. It fetches the item from the provider
 * and measures that index's placeables through the measurer with the given constraints. Those
 * results go into the row together with the size, lane prefix sum, orientation, alignments, layout
 * direction and reverse flag, all passed through unchanged.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.foundation.gestures.Orientation

object TimelineRowFactory {
    fun createRow(
        measurer: DensityConverter,
        index: Int,
        orientationConstraints: Long,
        itemProvider: LazyItemAdapter,
        laneWidthsPrefixSum: Long,
        layoutInfo: Orientation,
        makeRelativeLaneFromItemAlignment: Alignment.b,
        itemAlignment: Alignment.c,
        layoutDirection: fY0,
        reverseLayout: Boolean,
        size: Int
    ): TimelineRow {

        // The item and the placeables are both fetched by the same index, so the row's item and
        // its measured content describe the same entry.
        val item = itemProvider.getItem(index)

        // Each call runs a measurement for this index, so building a row is never free of
        // measuring work.
        val placeables = measurer.measureLines(index, orientationConstraints)

        return TimelineRow(
            index = index,
            size = size,
            placeables = placeables,
            laneWidthsPrefixSum = laneWidthsPrefixSum,
            item = item,
            layoutInfo = layoutInfo,
            makeRelativeLaneFromItemAlignment = makeRelativeLaneFromItemAlignment,
            itemAlignment = itemAlignment,
            layoutDirection = layoutDirection,
            reverseLayout = reverseLayout
        )
    }
}
