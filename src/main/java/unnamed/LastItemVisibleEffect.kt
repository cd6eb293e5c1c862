/*
 * Invokes the callback on each call where the last visible list item is the final recipe; an empty
 * recipe list never triggers it.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

internal fun LastItemVisibleEffect(
    listState: LazyListState,
    items: List<Recipe>,
    onLastItemVisible: () -> Unit,
) {
    val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    if (lastVisibleItemIndex == items.size - 1) {
        onLastItemVisible()
    }
}
