/*
 * Adapts a ListSource's layout info to ScrollableState, reporting the item count, whether anything
 * is visible, and the first and last placed indexes.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

class ScrollableListState(val state: ListSource) : ScrollableState {

    /**
     * last() throws when nothing is visible, so check hasVisibleItems first. The result is capped
     * at itemCount - 1.
     */
    override val lastPlacedIndex: Int
        get() = min(itemCount - 1, state.layoutInfo.visibleItemsInfo.last().index)

    override fun remeasure() {
        state.remeasurement?.forceRemeasure()
    }

    override val itemCount: Int
        get() = state.layoutInfo.totalItemsCount

    override val hasVisibleItems: Boolean
        get() = state.layoutInfo.visibleItemsInfo.isNotEmpty()

    override val firstPlacedIndex: Int
        get() = max(0, state.firstVisibleItemIndex)

}
