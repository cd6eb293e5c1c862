/*
 * Read-only view of a HashTrieMap's values. size and contains delegate to the map, and iteration
 * starts from the map's root node.
 */
package unnamed

class ValueCollection<K, V>(
    val map: HashTrieMap<K, V>,
) : BaseCollection<V>() {

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<V> {
        val root = map.node
        // Each iterator() call builds its own array of eight node iterators, so separate
        // iterations do not share state.
        val iterators: Array<ArrayBasedIterator<K, V>> = Array(8) {
            NodeValueIterator()
        }
        return ImmutableEntryMap(root, iterators)
    }
}
