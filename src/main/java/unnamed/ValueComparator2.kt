/*
 * Orders SortableItems by sortKey; compareValues puts null keys first.
 */
package unnamed

val ValueComparators: Comparator<SortableItem<*>> = object : Comparator<SortableItem<*>> {
    override fun compare(o1: SortableItem<*>, o2: SortableItem<*>): Int = compareValues(o1.sortKey, o2.sortKey)
}
