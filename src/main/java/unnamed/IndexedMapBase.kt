/*
 * Backs the standard Map views with IndexedMap: each access to entries, keys or values builds a
 * fresh wrapper, and size reads mapSize. Subclasses must also be IndexedMap, or every view getter
 * throws ClassCastException.
 */
package unnamed

import java.util.AbstractMap

abstract class IndexedMapBase<K, V> : AbstractMap<K, V>(), Map<K, V>, MapMarker {
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = IndexedMapEntries(this as IndexedMap<K, V>)

    final override val keys: MutableSet<K>
        get() = IndexedMapKeys(this as IndexedMap<K, V>)

    final override val size: Int
        get() = (this as IndexedMap<K, V>).mapSize

    final override val values: MutableCollection<V>
        get() = IndexedMapValues(this as IndexedMap<K, V>)
}
