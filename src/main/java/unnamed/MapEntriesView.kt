/*
 * Mutable entries view backed by a LinkedHashMapBuilder. Size, emptiness, clear and iteration go
 * straight to the map, while adding entries is refused. Bulk removal first checks that the map is
 * mutable, then reuses the inherited element-by-element logic.
 */
package unnamed

class MapEntriesView<K, V>(val map: LinkedHashMapBuilder<K, V>) :
    AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        map.containsAllEntries(elements)

    override val size: Int get() = map.size
    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * Removal through this iterator is how the inherited removeAll and retainAll change the map.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        LinkedHashMapBuilder.EntriesIterator(map)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.checkMutable()
        return super.retainAll(elements)
    }
}
