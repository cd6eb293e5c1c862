package unnamed

class ListItemGetter(
    private val items: List<GoalListItem>,
): (Int) -> Any? {
    // All items share one content type; the item is only looked up.
    override operator fun invoke(index: Int): Any? {
        // An index outside items still throws before null is returned.
        items[index]
        return null
    }
}
