/*
 * A Map whose implementations can also return a snapshot of unspecified type.
 */
package unnamed

internal interface SnapshotMap<K, out V> : Map<K, V> {
    fun snapshot(): Any
}
