/*
 * An IndexedItemList of page items whose copyWith builds another PageList, so copies keep this
 * concrete type with new items and index.
 */
package unnamed

internal class PageList(
    override val items: ArrayList<PageItem>,
    override val index: Int,
) : IndexedItemList(index, items) {
    override fun copyWith(
        items: ArrayList<PageItem>,
        index: Int,
    ): IndexedItemList {
        return PageList(
            items = items,
            index = index,
        )
    }
}
