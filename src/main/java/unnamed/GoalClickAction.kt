/*
 * Binds a not-active item to the click callback as a no-argument action.
 */
package unnamed

class GoalClickAction(
    private val onItemClick: (GoalListItem) -> Unit,
    private val item: NotActiveItem,
): () -> Unit {
    override operator fun invoke() {
        onItemClick(item)
    }
}
