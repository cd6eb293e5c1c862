/*
 * Binds an active item to the click callback as a no-argument action.
 */
package unnamed

class CardClickAction(
    private val onItemClick: (GoalListItem) -> Unit,
    private val item: ActiveItem,
): () -> Unit {
    override operator fun invoke() {
        onItemClick(item)
    }
}
