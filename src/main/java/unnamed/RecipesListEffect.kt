/*
 * Watches a lazy list and calls onLastItemVisible through RecipesScrollCollector when the last
 * visible index reaches the end of items.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

@Composable
private fun RecipesListEffect(
    listState: LazyListState,
    items: List<Recipe>,
    onLastItemVisible: () -> Unit
) {
    LaunchedEffect(listState) {
        // snapshotFlow emits only when this index changes, and emits null while nothing is
        // visible.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(
                RecipesScrollCollector(
                    items,
                    onLastItemVisible
                )
            )
    }
}
