/*
 * Ranks ImageLoader items and decides whether two count as the same item.
 */
package unnamed

interface ItemComparator{

    fun getRank(item: ImageLoader):Int

    fun isSameItem(item1: ImageLoader, item2: ImageLoader):Boolean
}
