/*
 * Computes snap distances for a lazy list. map measures each visible item's offset from the
 * position the arrangement chooses and keeps the nearest distance at or below zero and the nearest
 * at or above zero. It then picks one of them based on the fling velocity. mapOrDefault shortens a
 * target offset by the average size of the visible items.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign
import androidx.compose.foundation.gestures.Orientation

class LazyListFractionMapper(
    val state: ListState,
    val arrangement: Arrangement2
) : FractionMapper {
    /**
     * The result is 0 when no visible item lies on the chosen side.
     */
    override fun map(velocity: Float): Float {
        val visibleItems = state.layoutInfo().visibleItems
        val size = visibleItems.size
        var i = 0
        var closestAfter = Float.POSITIVE_INFINITY
        var closestBefore = Float.NEGATIVE_INFINITY

        while (i < size) {
            val lazyListItemInfo = visibleItems[i]
            val layoutInfo = state.layoutInfo()
            // viewport size along the scroll axis: height in the low 32 bits, width in the high 32 bits
            val viewportSize = (if (layoutInfo.orientation == Orientation.Vertical) {
                layoutInfo.viewportSize and 0xffffffffL
            } else {
                layoutInfo.viewportSize shr 32
            }).toInt()
            val beforePadding = state.layoutInfo().beforeContentPadding
            val afterPadding = state.layoutInfo().afterContentPadding
            val itemSize = lazyListItemInfo.size
            val offset = lazyListItemInfo.offset
            state.layoutInfo().totalItemsCount
            val distance = offset.toFloat() - this.arrangement.position(viewportSize, itemSize, beforePadding, afterPadding)
            // A distance of exactly zero is counted both as the closest before and as the closest
            // after.
            if (distance <= 0.0f && distance > closestBefore)
                closestBefore = distance

            if (distance >= 0.0f && distance < closestAfter)
                closestAfter = distance

            i++
        }

        // The velocity threshold is given in dp and is converted to pixels with the last measure
        // result's density.
        val density = (state.measureResultState.value as MeasureResult2).density
        val direction = when {
            abs(velocity) < density.dpToPx(SnapDefaults.velocityThreshold) -> 0
            velocity > 0.0f -> 1
            else -> 2
        }
        // For direction 0 (slow fling), the nearer side wins and a tie goes to the after side.
        // With distances -30 and 50 the result is -30. Direction 1 (positive velocity) takes the
        // after distance. Direction 2 keeps the before distance, and any other direction gives 0.
        if (SnapDirection.matches(direction, 0)) {
            if (abs(closestAfter) <= abs(closestBefore)) {
                closestBefore = closestAfter
            }
        } else if (!SnapDirection.matches(direction, 1)) {
            if (!SnapDirection.matches(direction, 2)) {
                closestBefore = 0.0f
            }
        } else {
            closestBefore = closestAfter
        }
        // An infinity means no item was found on that side, and it is reported as 0.
        return if (closestBefore != Float.POSITIVE_INFINITY && closestBefore != Float.NEGATIVE_INFINITY) closestBefore else 0.0f
    }


    /**
     * Uses integer division, so with visible sizes 100 and 120 the average is 110, and a
     * targetOffset of -500 becomes -390. With no visible items targetOffset is returned as is.
     * Offsets whose magnitude is below the average return 0.
     */
    override fun mapOrDefault(velocity: Float, targetOffset: Float): Float {
        val distance = abs(targetOffset)
        val layoutInfo = state.layoutInfo()
        var averageSize = 0
        if (!layoutInfo.visibleItems.isEmpty()) {
            val count = layoutInfo.visibleItems.size
            for (item in layoutInfo.visibleItems) {
                averageSize += item.size
            }
            averageSize /= count
        }
        return (distance - averageSize)
            .coerceAtLeast(0.0f)
            .times(sign(targetOffset))
    }
}
