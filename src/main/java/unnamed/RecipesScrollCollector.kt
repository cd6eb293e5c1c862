/*
 * Calls onLastItemVisible when a non-null index reaches items.size - 1, e.g. index 9 of 10 items;
 * with no items any index triggers it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RecipesScrollCollector(
    private val items: List<Recipe>,
    private val onLastItemVisible: () -> Unit
) : FlowCollector<Int?> {
    override suspend fun emit(lastVisibleIndex: Int?) {
        if (lastVisibleIndex != null && lastVisibleIndex >= items.size - 1) {
            onLastItemVisible()
        }
    }
}
