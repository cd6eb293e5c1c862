/*
 * Callable that casts its receiver to RecipesSearchViewModel and pushes GoBack.
 */
package unnamed

private class EventSender(
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        (receiver as RecipesSearchViewModel).events.push(RecipesSearchEvent2.GoBack)
    }
}
