/*
 * Orders KeyedLazyItem values by what itemProvider.b returns for each item's key, comparing the
 * two results with AndroidCompat.compareNullable.
 */
package unnamed

import java.util.Comparator

class LazyItemKeyComparator<T>(
    val itemProvider: androidx.compose.foundation.lazy.layout.b
) : Comparator<KeyedLazyItem> {
    override fun compare(
        o1: KeyedLazyItem,
        o2: KeyedLazyItem
    ): Int {
        val key1 = o1.key
        val key2 = o2.key
        val index1 = itemProvider.b(key1)
        val index2 = itemProvider.b(key2)
        return AndroidCompat.compareNullable(index1, index2)
    }
}
