/*
 * Adapts LayoutInfo to MetricsProvider by reading viewport size, padding, and the first visible
 * index and offset from it. bindItem scrolls it to an index.
 */
package unnamed

class ScrollMetrics(
    val layoutInfo: LayoutInfo,
    val reverse: Boolean,
) : MetricsProvider {

    override fun getCount(): Int {
        return with(layoutInfo.viewport()) {
            // The viewport size is packed into one Long: vertical orientation returns the low 32
            // bits, and any other orientation returns the high 32 bits.
            if (orientation == ScrollOrientation.Vertical) {
                (size and 0xffffffffL).toInt()
            } else {
                (size shr 32).toInt()
            }
        }
    }

    // Estimated offset: every item before the first visible one counts as 500.
    override fun getScale(): Float {
        return (layoutInfo.firstIndex * 500 + layoutInfo.firstOffset).toFloat()
    }

    override fun getIndex(): Int {
        val before = layoutInfo.viewport().beforePadding
        return layoutInfo.viewport().afterPadding + before
    }

    override fun getRatio(): Float {
        val progress = (layoutInfo.firstIndex * 500 + layoutInfo.firstOffset).toFloat()
        // For example, first index 3 and offset 20 give 3*500+20 = 1520, which becomes 1620 while
        // the list can still scroll forward.
        return if (layoutInfo.canScrollForward) progress + 100 else progress
    }

    override fun getLayoutRequest(): Dimensions2 {
        // reverse swaps the signs of the two insets.
        return if (reverse) {
            Dimensions2(
                xInset = -1,
                yInset = 1
            )
        } else {
            Dimensions2(
                xInset = 1,
                yInset = -1
            )
        }
    }

    override suspend fun bindItem(index: Int) {
        layoutInfo.scrollToItem(index)
    }
}
