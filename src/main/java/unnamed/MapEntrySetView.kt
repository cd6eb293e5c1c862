/*
 * Mutable entry-set view over a TrieMapBuilder. Its size, clear and iteration go straight to the
 * builder and its TrieMapEntryIterator, while add always throws UnsupportedOperationException.
 */
package unnamed

class MapEntrySetView<K, V>(val map: TrieMapBuilder<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int
        get() = this.map.size


    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return TrieMapEntryIterator(this.map)

    }

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        this.map.clear()
    }

}
