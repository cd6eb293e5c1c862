/*
 * Exposes a lazy list's items from interval slots. A global index is turned into its slot plus an
 * offset within that slot, both for composing an item and for finding its content type. Keys come
 * from itemProvider, with a default from intervals when it has none.
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyItemProviderImpl(
  private val state: ListState, private val intervals: LazyListBuilder,
  override val listState: androidx.compose.foundation.lazy.a,
  override val itemProvider: Placement
) : LazyListScopeProvider {
    override fun getCount(): Int {
        return intervals.getSlots().size
    }

    @Composable
    override fun bindItem(index: Int, key: Any?) {
        val state = state
        val pinnedItems = state.pinnedItems
        val intervals = intervals
        val listState = listState
        ComposeUtils.ObserveState (key, index, pinnedItems) {
            val slot = intervals.slotList.intervalAt(index)
            // Offset within the slot: a slot starting at 10 with index 13 gives localIndex 3.
            val localIndex = index - slot.startIndex
            slot.value.item(listState, localIndex)
        }
    }

    override fun indexOf(key: Any): Int {
        return itemProvider.getIndex(key)
    }

    override fun keyOf(index: Int): Any {
        // Falls back to intervals.defaultKey when itemProvider has no key for this index.
        return itemProvider.getKey(index) ?: intervals.defaultKey(index)
    }

    override fun contentTypeOf(index: Int): Any? {
        val slot = intervals.getSlots().intervalAt(index)
        val localIndex = index - slot.startIndex
        val provider = slot.value.contentTypes()
        return provider.typeAt(localIndex)
    }

    override val pinnedItemIndices: List<Int>
        get() = intervals.pendingKeys ?: emptyList()

    override fun hashCode(): Int {
        return intervals.hashCode()
    }

    /**
     * Only intervals take part in equality, matching hashCode, so providers with different state
     * but equal intervals compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProviderImpl) return false
        return intervals == other.intervals
    }
}
