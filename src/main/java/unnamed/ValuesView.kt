/*
 * Live view over the values of a LinkedHashMapBuilder: size, lookups, iteration, removal and
 * clearing all act on the map, while adding throws because a value alone has no key.
 */
package unnamed

internal class ValuesView<V>(val map: LinkedHashMapBuilder<*, V>) : ValuesBase<V>() {
    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()
    override fun contains(element: V): Boolean = map.containsValue(element)
    override fun iterator(): MutableIterator<V> = LinkedHashMapBuilder.ValuesIterator(map)
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
    override fun clear() = map.clear()

    /**
     * Removes the single entry at the index indexOfValue returns and reports false when it returns
     * a negative index.
     */
    override fun remove(element: V): Boolean {
        map.checkIsMutable()
        val i = map.indexOfValue(element)
        return if (i < 0) false else {
            map.removeAt(i)
            true
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // Mutability is checked before delegating, so the check runs even when elements is empty
        // or matches nothing.
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
