/*
 * Indexed item list whose copyWithNewItems returns a new ListNode holding the given items at
 * newIndex.
 */
package unnamed

import java.util.ArrayList

class ListNode(
    override val itemPosition: Int,
    override val items: List<OptionalSpec>,
) : IndexedItemList(itemPosition, items) {


    override fun copyWithNewItems(
        items: ArrayList<OptionalSpec>,
        newIndex: Int,
    ): IndexedItemList =
        ListNode(
            itemPosition = newIndex,
            items = items
        )
}
