/*
 * Scrolls to a page only when items exist and that page isn't current.
 */
package unnamed

suspend fun StateOwner.scrollToPage(page: Int) {
    if (this.layoutInfo.isEmpty()) return

    if (this.currentPage != page) {
        scrollToPageInternal(page)
    }
}
