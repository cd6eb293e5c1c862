/*
 * Exposes a UI1, built from the given TI1 and eight Nv2 entries tied to this iterator, as a
 * Map.Entry iterator; every call delegates to it.
 */
package unnamed

class MapEntryIterator2<K, V>(iteratorWrapper: TI1<K, V>) : Iterator<Map.Entry<K, V>> {
    @JvmField
    val iterator: UI1<K, V, Map.Entry<K, V>> = UI1(iteratorWrapper, Array(8) { Nv2(this) })

    override fun hasNext(): Boolean {
        return iterator.g
    }

    override fun next(): Map.Entry<K, V> {
        return iterator.next()
    }

    public fun remove() {
        iterator.remove()
    }
}
