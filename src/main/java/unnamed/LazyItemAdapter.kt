/*
 * Presents interval-based lazy content as an ItemProvider. Keys come from the placement map first,
 * and each bound item is wrapped in LazyLayoutPinnableItem using the layout state's pinned items.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
class LazyItemAdapter(
    val layoutState: ProgressState2,
    val itemsProvider: LazyItemsContent,
    val indexMap: Placement,
) : ItemProvider {
    override fun indexOf(key: Any): Int = indexMap.indexOf(key)
    override val count: Int get() = itemsProvider.intervals.size

    @Composable
    override fun bindItem(
        index: Int,
        key: Any,
    ) {
        LazyLayoutPinnableItem(key, index, layoutState.pinnedItems) {
            val interval = itemsProvider.intervals[index]
            // Converts the index into a position within its interval. For example, an interval
            // starting at 5 with index 7 gives 2.
            val indexInInterval = index - interval.startIndex
            (interval.value.item)(
                DefaultItemScope,
                indexInInterval,
            )
        }
    }

    /**
     * Uses the content's own key only when the placement map returns null.
     */
    override fun getItem(index: Int): Any = indexMap.getKey(index) ?: itemsProvider.getKey(index)

    /**
     * Equality and hash depend only on the items provider, so layout state and placement are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is LazyItemAdapter) {
            return false
        }

        return itemsProvider == other.itemsProvider
    }

    override fun hashCode(): Int = itemsProvider.hashCode()
}
