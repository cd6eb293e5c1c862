/*
 * Answers list position queries by casting the stored source to LazyListState; observeScroll casts
 * it to ScrollStateHolder and refresh to NavController, so each member throws ClassCastException
 * unless the source has the type it casts to.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import java.util.concurrent.atomic.AtomicInteger

class LazyListStateAdapter(
    val source: Any
) : ImageCacheProvider, ListLayoutInfo {

    constructor(owner: IdSource) : this(AtomicInteger(0))

    override val visibleCount: Int
        get() = (source as LazyListState).layoutInfo.visibleItemsInfo.size
    /**
     * The last visible item's index, or 0 when no items are laid out.
     */
    override val totalCount: Int
        get() = (source as LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

    override fun observeScroll(pr: ComposeScopeRef): Any? {
        val holder = source as ScrollStateHolder
        return collectInto(StateSource(holder.state), pr)
    }

    override fun scrollTo(index: Int) {
        (source as LazyListState).requestScrollToItem(index, 0)
    }

    override val firstVisibleIndex: Int
        get() = (source as LazyListState).firstVisibleItemIndex

    override fun offsetOf(index: Int): Float {
        val state = source as LazyListState
        val layoutInfo = state.layoutInfo
        // This early return also keeps the average below from dividing by zero.
        if (layoutInfo.visibleItemsInfo.isEmpty()) {
            return 0.0f
        }
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        return if (item == null) {
            // Estimate the position of an item outside the viewport from the average visible item size
            val visibleItems = layoutInfo.visibleItemsInfo
            // Integer average: sizes 100, 120 and 110 give 110; with spacing 8, index 10, first
            // visible index 4 and scroll offset 30 the estimate is 6 × 118 − 30 = 678.
            val averageSize = visibleItems.sumOf { it.size } / visibleItems.size
            val itemStep = layoutInfo.mainAxisItemSpacing + averageSize
            ((index - state.firstVisibleItemIndex) * itemStep).toFloat() - state.firstVisibleItemScrollOffset
        } else {
            item.offset.toFloat()
        }
    }

    override val lastVisibleIndex: Int
        get() = (source as LazyListState).firstVisibleItemIndex

    fun refresh() {
        (source as NavController).navigateBack()
    }
}
