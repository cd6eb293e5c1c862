/*
 * Orders entries by sortKey through compareNullable. Both arguments are cast to SortableEntry, so
 * any other type throws ClassCastException.
 */
package unnamed

import java.util.Comparator

class FieldComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareNullable((o1 as SortableEntry).sortKey, (o2 as SortableEntry).sortKey)
    }
}
