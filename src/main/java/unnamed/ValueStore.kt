/*
 * Store that can be reset, read as a Snapshot, and restored from one.
 */
package unnamed

interface ValueStore {
    fun reset()

    fun getSnapshot(): Snapshot

    fun setSnapshot(snapshot: Snapshot)
}
