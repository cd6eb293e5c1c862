/*
 * Represents the process-wide snapshot, which refuses direct apply and nesting callbacks and hands
 * out new read-only or mutable snapshots through takeNewGlobalSnapshot. Its write observer and
 * each new snapshot id are read under the shared sync lock, and dispose releases its id at most
 * once.
 */
package unnamed

internal class GlobalSnapshot(
    id: Int,
    invalid: SnapshotIdSet) : SnapshotImpl(
    id,
    invalid,
    null,
    synchronized(sync) {
        val globalWriteObservers = globalWriteObservers
        /**
         * With exactly one registered observer that observer is used directly; otherwise a wrapper
         * calls each observer in the captured list, and does nothing when the list is empty.
         */
        if (globalWriteObservers.size == 1) {
            globalWriteObservers[0]
        } else {
            { state: Any -> globalWriteObservers.forEach { it(state) } }
        }
    }) {

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot =
        takeNewGlobalSnapshot(NewSnapshotBlock { invalid: SnapshotIdSet ->
            val snapshotId = synchronized(sync) { nextSnapshotId++ }
            ReadonlySnapshotImpl(snapshotId, invalid, readObserver)
        }) as Snapshot

    override fun dispose() {
        synchronized(sync) {
            val current = id
            if (current >= 0) {
                disposeId(current)
                id = -1 // This cannot be disposed again
            }
        }
    }

    override fun nestedActivated() {
        unsupported()
    }

    override fun nestedDeactivated() {
        unsupported()
    }

    // Marking objects as initialized advances the global snapshot instead of recording anything on
    // this instance.
    override fun notifyObjectsInitialized() {
        advanceGlobalSnapshot()
    }

    override fun apply(): SnapshotApplyResult =
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")

    override fun takeMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): SnapshotImpl =
        takeNewGlobalSnapshot(NewSnapshotBlock { invalid: SnapshotIdSet ->
            val snapshotId = synchronized(sync) { nextSnapshotId++ }
            SnapshotImpl(snapshotId, invalid, readObserver, writeObserver)
        }) as SnapshotImpl
}
