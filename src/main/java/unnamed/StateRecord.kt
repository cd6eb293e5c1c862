/*
 * Base for snapshot records linked through next, each stamped with the snapshot id current when it
 * was created.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

abstract class StateRecord {
    open var snapshotId: Int = Snapshot.current.id
    open var next: StateRecord? = null

    abstract fun assign(value: StateRecord)

    abstract fun create(): StateRecord
}
