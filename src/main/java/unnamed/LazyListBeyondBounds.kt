/*
 * Supplies itself as the BoundsLayout modifier local so a lazy list can lay out items beyond its
 * visible range. layout grows an interval of item indices one step at a time in the requested
 * direction, keeping it in the shared IntervalSet and remeasuring after each step. It stops when
 * the block returns non-null or no content remains, then removes the interval and remeasures
 * again. hasMoreContent and isForward turn the direction code into limits using the orientation
 * and the layout direction.
 */
package unnamed

class LazyListBeyondBounds(
    val state: BeyondBoundsState,
    val beyondBoundsInfo: IntervalSet,
    val layoutDirection: LayoutDirection,
    val orientation: Orientation,
) : ModifierLocalSource<BoundsLayout>, BoundsLayout {

    override val key: ProvidedLocal<BoundsLayout>
        get() = LocalBoundsLayout

    override val value: BoundsLayout
        get() = this

    /**
     * Returns the first non-null result from block, or null if the list edge is reached first.
     */
    override fun <T> layout(direction: Int, block: (BoundsLayout.Scope) -> T?): T? {
        val state = state
        if (state.itemCount > 0 && state.hasVisibleItems) {
            // Growth starts at the last placed index going forward, or the first going backward.
            // For example, with items 3 to 7 placed and a forward request, the interval starts as
            // 7..7 and then becomes 7..8.
            val start = if (isForward(direction)) state.lastPlacedIndex else state.firstPlacedIndex
            val intervals = beyondBoundsInfo.intervals
            var beyondBoundsInterval = IntervalSet.Interval(start, start)
            intervals.add(beyondBoundsInterval)
            var result: T? = null
            while (result == null && hasMoreContent(beyondBoundsInterval, direction)) {
                var newStart = beyondBoundsInterval.start
                var newEnd = beyondBoundsInterval.end
                if (isForward(direction)) {
                    newEnd++
                } else {
                    newStart--
                }
                val nextInterval = IntervalSet.Interval(newStart, newEnd)
                intervals.add(nextInterval)
                // The new interval is added before the old one is removed, so the set holds an
                // interval at every point during the swap.
                intervals.remove(beyondBoundsInterval)
                beyondBoundsInterval = nextInterval
                state.remeasure()
                result = block(object : BoundsLayout.Scope {
                    override fun hasMoreContent(): Boolean =
                        this@LazyListBeyondBounds.hasMoreContent(beyondBoundsInterval, direction)
                })
            }
            // Removing the interval and remeasuring means the next measure no longer includes the
            // extra items.
            intervals.remove(beyondBoundsInterval)
            state.remeasure()
            return result
        }
        // An empty or unplaced list runs block once with a scope that always reports no more
        // content.
        return block(NO_SCROLL)
    }

    fun hasMoreContent(interval: IntervalSet.Interval, direction: Int): Boolean {
        // Direction codes 5 and 6 give no content in a horizontal list, and codes 3 and 4 give
        // none in a vertical list. Codes 1 and 2 are never blocked here, and any other code
        // throws.
        val beyondBoundsAxis = when {
            BoundsLayout.Direction.matches(direction, 5) || BoundsLayout.Direction.matches(direction, 6) ->
                orientation == Orientation.Horizontal

            BoundsLayout.Direction.matches(direction, 3) || BoundsLayout.Direction.matches(direction, 4) ->
                orientation == Orientation.Vertical

            BoundsLayout.Direction.matches(direction, 1) || BoundsLayout.Direction.matches(direction, 2) ->
                false

            else -> throw IllegalStateException(
                "Lazy list does not support beyond bounds layout for the specified direction"
            )
        }
        if (beyondBoundsAxis) {
            return false
        }

        // With 10 items, forward growth stops once end reaches 9, and backward growth stops once
        // start reaches 0.
        return if (isForward(direction)) {
            interval.end < state.itemCount - 1
        } else {
            interval.start > 0
        }
    }

    /**
     * Codes 2 and 6 are forward and codes 1 and 5 are backward. Codes 3 and 4 depend on layout
     * direction: 4 is forward in Ltr and 3 is forward in Rtl.
     */
    fun isForward(direction: Int): Boolean =
        when {
            BoundsLayout.Direction.matches(direction, 1) -> false
            BoundsLayout.Direction.matches(direction, 2) -> true
            BoundsLayout.Direction.matches(direction, 5) -> false
            BoundsLayout.Direction.matches(direction, 6) -> true
            BoundsLayout.Direction.matches(direction, 3) ->
                when (layoutDirection) {
                    LayoutDirection.Ltr -> false
                    LayoutDirection.Rtl -> true
                }

            BoundsLayout.Direction.matches(direction, 4) ->
                when (layoutDirection) {
                    LayoutDirection.Ltr -> true
                    LayoutDirection.Rtl -> false
                }

            else -> throw IllegalStateException(
                "Lazy list does not support beyond bounds layout for the specified direction"
            )
        }

    companion object {
        @JvmField
        val NO_SCROLL: BoundsLayout.Scope = object : BoundsLayout.Scope {
            override fun hasMoreContent(): Boolean = false
        }
    }
}
