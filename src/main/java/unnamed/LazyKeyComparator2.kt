/*
 * Compares KeyedItem arguments by itemProvider.b of their keys, with the arguments swapped so that
 * larger values sort first.
 */
package unnamed

import java.util.Comparator

class LazyKeyComparator2<T>(val itemProvider: androidx.compose.foundation.lazy.layout.b) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return compareValues(
            itemProvider.b((rhs as KeyedItem).key),
            itemProvider.b((lhs as KeyedItem).key)
        )
    }
}
