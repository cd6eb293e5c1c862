/*
 * Describes lazy-list content as one interval covering numberOfItems indices, all drawn by the
 * same content lambda and optional key.
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyItemsContent(
    val content: @Composable LazyItemScope.(index: Int) -> Unit,
    val key: ((index: Int) -> Any)?,
    numberOfItems: Int
) : ListScopeBase<LazyItemSlot>() {

    override val intervals = IntervalList<LazyItemSlot>().apply {
        addInterval(numberOfItems, LazyItemSlot(key, content))
    }
}
