/*
 * Orders items by sortKey, casting each to SortKeyItem, via compareNullable.
 */
package unnamed

import java.util.Comparator

class SortKeyComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareNullable((o1 as SortKeyItem<*>).sortKey, (o2 as SortKeyItem<*>).sortKey)
    }
}
