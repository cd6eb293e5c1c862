/*
 * Scrolls the list three items above the current index, so 10 goes to 7.
 */
package unnamed

suspend fun LazyListStateFacade.customScrollUp() {
    val facade = this
    val currentIndex = facade.currentIndex()

    val targetIndex = currentIndex - 3
    facade.scrollToIndex(targetIndex)
}
