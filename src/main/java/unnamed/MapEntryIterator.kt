/*
 * Iterates a flat buffer of alternating keys and values, returning each pair as a read-only entry.
 */
package unnamed

class MapEntryIterator<K, V> : ArrayBasedIterator<Map.Entry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): ReadOnlyEntry<K, V> {
        val index = index
        // Each step moves two slots: index 0 yields key buffer[0] and value buffer[1], and the
        // next call starts at 2.
        this.index = index + 2
        return ReadOnlyEntry(buffer[index] as K, buffer[index + 1] as V)
    }
}
