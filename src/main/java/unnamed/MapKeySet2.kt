/*
 * Presents a HashTrieMap's keys as a read-only set: membership and size go straight to the map,
 * and iteration walks its trie from the root node.
 */
package unnamed

class MapKeySet<K, V>(val map: HashTrieMap<K, V>) : AbstractSet<K>() {

  override fun contains(element: K): Boolean = map.containsKey(element)

  override val size: Int get() = map.size

  override fun iterator(): Iterator<K> {
    // One node iterator per trie level
    val path = Array<TrieNodeIterator<K, V>>(8) { TrieNodeKeysIterator<K, V>() }
    return MapKeysIterator(map.node, path)
  }
}
