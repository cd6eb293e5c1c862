/*
 * copyWithNewItems builds another IndexedItemList2, keeping the subtype; the superclass takes
 * index before items.
 */
package unnamed

class IndexedItemList2(
    val items2: ArrayList<OptionalSpec>,
    val index2: Int,
) : IndexedItemList(
    index2,
    items2
) {

    override fun copyWithNewItems(items: ArrayList<OptionalSpec>, index: Int): IndexedItemList {
        return IndexedItemList2(items, index)
    }

}
