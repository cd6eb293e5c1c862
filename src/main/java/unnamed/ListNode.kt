package unnamed

import java.util.ArrayList

class ListNode(
    override val index: Int,
    override val items: List<OptionalSpec>,
) : IndexedItemList(index, items) {


    /**
     * Takes the given list as is and pairs it with the new index.
     */
    override fun copyWith(
        items: ArrayList<OptionalSpec>,
        newIndex: Int,
    ): IndexedItemList =
        ListNode(
            index = newIndex,
            items = items
        )
}
