/*
 * Implements Map's read-only contract by casting this to HashTrieMap for the size and wrapping it
 * in entry, key and value views. Equality, hashing and the string form are all derived from those
 * views.
 */
package unnamed

/**
 * Read-only map base; size and views come from [HashTrieMap], its only implementation.
 */
abstract class ReadOnlyMap<K, V> : Map<K, V> {
    /**
     * Scans the entries one by one, so the cost grows with the map size.
     */
    override fun containsValue(value: V): Boolean = entries.any { it.value == value }

    final override val entries: Set<Map.Entry<K, V>>
        get() = HashTrieMapEntries(this as HashTrieMap<K, V>)

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // The sizes are compared first, so checking each of the other map's entries against this
        // one is enough.
        if ((this as HashTrieMap<K, V>).mapSize != other.size) return false
        return other.entries.all { entry ->
            val candidate: Map.Entry<*, *>? = entry
            if (candidate == null) return false
            @Suppress("UNCHECKED_CAST")
            val key = candidate.key as K
            val value = candidate.value
            val ourValue = get(key)
            // A null value matches only when the key is present, because get also returns null for
            // a missing key.
            value == ourValue && (ourValue != null || containsKey(key))
        }
    }

    final override fun hashCode(): Int = entries.hashCode()

    final override fun isEmpty(): Boolean = (this as HashTrieMap<K, V>).mapSize == 0

    final override val keys: Set<K>
        get() = HashTrieMapKeys(this as HashTrieMap<K, V>)

    final override val size: Int
        get() = (this as HashTrieMap<K, V>).mapSize

    /**
     * A key or value that is this map itself prints as "(this Map)", which keeps toString from
     * recursing into itself.
     */
    final override fun toString(): String =
        entries.joinToString(", ", "{", "}") { entry ->
            val key = entry.key
            val value = entry.value
            (if (key === this) "(this Map)" else key.toString()) + "=" +
                (if (value === this) "(this Map)" else value.toString())
        }

    final override val values: Collection<V>
        get() = HashTrieMapValues(this as HashTrieMap<K, V>)
}
