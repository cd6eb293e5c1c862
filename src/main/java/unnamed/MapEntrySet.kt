/*
 * Presents a HashTrieMap's entries as a set, answering size from the map's entryCount and
 * iterating from its root node.
 */
package unnamed

class MapEntrySet<K, V>(@JvmField val map: HashTrieMap<K, V>) : AbstractSet<Map.Entry<K, V>>() {

    /**
     * A null lookup is ambiguous, so containsKey decides between a missing key and a key mapped to
     * null.
     */
    override operator fun contains(element: Map.Entry<K, V>): Boolean {
        val b = map

        val value: Any? = b[element.key]

        return if (value != null) {
            value == element.value
        } else {
            element.value == null && b.containsKey(element.key)
        }
    }

    override val size: Int
        get() {
            return map.entryCount
        }

    override operator fun iterator(): Iterator<Map.Entry<K, V>> {
        val c = map
        // Eight node iterators are prepared up front and handed with the root to the entries
        // iterator.
        val iterators = Array<NodeIterator<K, V>>(8) { EntryNodeIterator<K, V>() }
        return HashTrieEntriesIterator(c.root, iterators)
    }
}
