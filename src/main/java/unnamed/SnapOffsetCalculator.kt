/*
 * Computes pager snapping distances for a fling. calculateSnapOffset finds the nearest visible
 * page offsets before and after the snap position, trims them at the ends of the content and lets
 * snapSelector pick one. calculateApproachOffset turns a decay distance into an approach distance
 * counted in whole pages from the current page. Both read lazyListState's layout info each time
 * they are called.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

/**
 * Calculates the approach and snap offsets used when snapping between pages.
 */
class SnapOffsetCalculator(
    private val lazyListState: PageScrollState,
    private val snapSelector: SnapOffsetLambda,
    snapDistance: PageSnapDistance
) : SnapOffsetProvider {

    /**
     * The result is a signed distance to the chosen page, or 0.0 when no page is visible.
     */
    override fun calculateSnapOffset(velocity: Float): Float {
        val ff = lazyListState.layoutInfo.snapPosition
        val finalVisibleItemsInfo = lazyListState.layoutInfo.visiblePagesInfo
        var forwardSnapDist = Float.POSITIVE_INFINITY
        var backwardSnapDist = Float.NEGATIVE_INFINITY

        for (index in finalVisibleItemsInfo.indices) {
            val itemInfo = finalVisibleItemsInfo[index]
            val providedParameters = lazyListState.layoutInfo
            // Main axis size is packed into the viewport size: height in the low, width in the high 32 bits
            val containerSize = (if (providedParameters.orientation == LayoutOrientation.Vertical) {
                providedParameters.viewportSize and 0xffffffffL
            } else {
                providedParameters.viewportSize shr 32
            }).toInt()
            val beforeContentPadding = lazyListState.layoutInfo.beforeContentPadding
            val afterContentPadding = lazyListState.layoutInfo.afterContentPadding
            val pageSize = lazyListState.layoutInfo.pageSize
            val itemOffset = itemInfo.offset
            lazyListState.pageCount
            // Signed distance from this page's offset to the snap position; e.g. an offset of 120
            // against a snap position of 0 gives 120, a forward candidate.
            val desiredDistance = itemOffset.toFloat() -
                    ff.position(containerSize, pageSize, beforeContentPadding, afterContentPadding)
            // Keeps the largest non-positive distance and the smallest non-negative one; a page
            // exactly at the snap position counts for both.
            if (desiredDistance <= 0f && desiredDistance > backwardSnapDist) {
                backwardSnapDist = desiredDistance
            }
            if (desiredDistance >= 0f && desiredDistance < forwardSnapDist) {
                forwardSnapDist = desiredDistance
            }
        }

        // If pages lie on only one side, both bounds take that value; with no visible pages both
        // stay infinite.
        if (backwardSnapDist == Float.NEGATIVE_INFINITY) {
            backwardSnapDist = forwardSnapDist
        }
        if (forwardSnapDist == Float.POSITIVE_INFINITY) {
            forwardSnapDist = backwardSnapDist
        }

        val noScrollDelta = lazyListState.scrollDelta() == 0.0f

        // At the end of the content the bound in the blocked direction is dropped
        if (!lazyListState.canScrollForward) {
            // When moving forward with no room left, both bounds become 0 so no snap happens;
            // otherwise only the forward bound is cleared.
            if (!noScrollDelta && lazyListState.isScrollingForward()) {
                backwardSnapDist = 0f
                forwardSnapDist = 0f
            } else {
                forwardSnapDist = 0f
            }
        }
        if (!lazyListState.canScrollBackward) {
            // Mirror of the forward case for the start of the content.
            if (!noScrollDelta && !lazyListState.isScrollingForward()) {
                backwardSnapDist = 0f
                forwardSnapDist = 0f
            } else {
                backwardSnapDist = 0f
            }
        }
        // snapSelector picks from velocity and the two bounds; any value other than a bound or 0
        // makes check throw IllegalStateException.
        val finalOffset = snapSelector(velocity, backwardSnapDist, forwardSnapDist)

        // This is to avoid or  handle illegal states of the finalOffset.
        check(finalOffset == backwardSnapDist ||
                finalOffset == forwardSnapDist ||
                finalOffset == 0f) {
            "Final Snapping Offset Should Be " +
                    "one of $backwardSnapDist, $forwardSnapDist or 0.0"
        }
        // Infinite bounds remain only when no page was visible and are turned into no movement.
        return if (finalOffset == Float.POSITIVE_INFINITY ||
            finalOffset == Float.NEGATIVE_INFINITY
        ) {
            0.0f
        } else {
            finalOffset
        }
    }

    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
        val pageSizeWithSpacing = lazyListState.pageSize + lazyListState.layoutInfoState.value.pageSpacing
        if (pageSizeWithSpacing == 0) {
            return 0.0f
        }
        // With negative velocity the count starts from the page after currentPage.
        val cItem = if (velocity < 0f) lazyListState.currentPage + 1 else lazyListState.currentPage
        // Example: pageSize 300, spacing 20, decayOffset 700, currentPage 2 and positive velocity:
        // 700 / 320 truncates to 2, giving index 4, then clamped to 0..pageCount.
        val calculatedSnappedItemIndex = ((decayOffset / pageSizeWithSpacing).toInt() + cItem)
            .coerceIn(0, lazyListState.pageCount)
        lazyListState.pageSize
        lazyListState.layoutInfoState.value.pageSpacing

        /**
         * The snapped item is kept within one item of the current item and within the valid range.
         */
        val startItem = cItem.toLong()
        // Limits the target to one page either side of cItem: index 4 from the example becomes 3.
        val snappedItem = calculatedSnappedItemIndex
            .coerceIn(
                (startItem - 1).coerceAtLeast(0L).toInt(),
                (startItem + 1).coerceAtMost(2147483647L).toInt()
            )
            .coerceIn(0, lazyListState.pageCount)

        // One page is subtracted and negatives become 0: |3 - 2| * 320 - 320 = 0, so no approach
        // offset; nonzero results take the sign of velocity.
        val offsetFromCurrent = (abs((snappedItem - cItem) * pageSizeWithSpacing) - pageSizeWithSpacing)
            .coerceAtLeast(0)

        return if (offsetFromCurrent == 0) {
            offsetFromCurrent.toFloat()
        } else {
            offsetFromCurrent * sign(velocity)
        }
    }
}
