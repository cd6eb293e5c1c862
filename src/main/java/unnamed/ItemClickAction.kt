/*
 * Binds a completed item to the click callback as a no-argument action.
 */
package unnamed

class ItemClickAction(
    private val onItemClick: (GoalListItem) -> Unit,
    private val item: CompletedItem,
): () -> Unit {
    override operator fun invoke() {
        onItemClick(item)
    }
}
