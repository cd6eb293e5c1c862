/*
 * Comparator for lazy items that compares what itemProvider.b returns for the two items' keys,
 * using AndroidCompat.compareNullable.
 */
package unnamed

class LazyKeyComparator<T>(val itemProvider: androidx.compose.foundation.lazy.layout.b) : Comparator<KeyedLazyItem> {
    override fun compare(itemInfo1: KeyedLazyItem, itemInfo2: KeyedLazyItem): Int {
        val key = itemInfo1.key
        val itemProvider = itemProvider
        return AndroidCompat.compareNullable(itemProvider.b(key), itemProvider.b(itemInfo2.key))
    }
}
