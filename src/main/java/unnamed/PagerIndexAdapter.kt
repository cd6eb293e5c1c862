/*
 * Adapts a pager to IndexProvider, reading layout info live on each access; clear asks for a
 * remeasure.
 */
package unnamed

class PagerIndexAdapter(
    val pager: LayoutScope2,
) : IndexProvider {
    override val size: Int
        get() = pager.layoutInfo.totalItemsCount

    override val currentIndex: Int
        get() = pager.layoutInfo.visibleItems.last().index

    override fun hasItems(): Boolean {
        return pager.layoutInfo.visibleItems.isNotEmpty()
    }

    override val progress: Int
        get() = pager.firstVisibleItemIndex

    override fun clear() {
        pager.remeasurement?.remeasure()
    }
}
