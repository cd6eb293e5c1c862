/*
 * Presents the keys of a persistent hash map builder as a mutable set view. Lookups, size,
 * clearing and removal go straight to the builder, while adding a key throws.
 */
package unnamed

internal class MapKeySet<K, V>(private val map: PersistentHashMapBuilder<K, V>) : SizedSet<K>() {
  override fun add(element: K): Boolean {
    throw UnsupportedOperationException()
  }

  override fun clear() {
    map.clear()
  }

  override fun contains(element: K) = map.containsKey(element)

  override fun computeSize() = map.size

  override fun iterator(): Iterator<K> = EntryArrayMap(map, Array(8) { PairIterator<K, V>() })

  override fun remove(element: K): Boolean {
    return if (map.containsKey(element)) {
      map.remove(element)
      true
    } else {
      false
    }
  }
}
