/*
 * Keeps a float in a chain of snapshot records whose head is the value field. Reads use the record
 * that is readable in the current snapshot. Writes change an overwritable record taken under the
 * shared lock and then report the write. Merges compare the current and applied values.
 */
package unnamed

open class MutableFloatStateImpl : StateObjectBase(), FloatValue, ValueSource2<Float> {
    /**
     * Must be set through setFirstStateRecord before any read or write; reading a lateinit
     * property earlier throws.
     */
    lateinit var value: MutableFloatStateImpl.FloatStateStateRecord

    override fun getPolicy(): MutationPolicy<Float> = MutationPolicies.structural

    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        val currentRecord = current as MutableFloatStateImpl.FloatStateStateRecord
        val appliedRecord = applied as MutableFloatStateImpl.FloatStateStateRecord
        // Equal values merge to the current record; when the values differ, null is returned and
        // no merged record is offered.
        return if (currentRecord.value != appliedRecord.value) null else current
    }

    override fun applyFloat(newValue: Float) {
        val currentRecord = Snapshots.current(this.value)
        // Writing an equal value skips the lock and the write notification.
        if (currentRecord.value != newValue) {
            val next = value
            val snapshot = synchronized(Snapshots.lock) {
                val currentSnapshot = Snapshots.currentSnapshot()
                val record = Snapshots.overwritableRecord(next, this, currentSnapshot, currentRecord) as MutableFloatStateImpl.FloatStateStateRecord
                record.value = newValue
                currentSnapshot
            }
            // The write is reported only after the lock is released.
            Snapshots.notifyWrite(snapshot, this)
        }
    }

    override fun readFloat(): Float = Snapshots.readable(this.value, this).value

    override fun getFirstStateRecord(): StateRecord = value

    override fun setFirstStateRecord(record: StateRecord) {
        value = record as MutableFloatStateImpl.FloatStateStateRecord
    }

    override fun toString(): String = "MutableFloatState(value=${Snapshots.current(this.value).value})@${hashCode()}"

    class FloatStateStateRecord(var value: Float) : StateRecord() {
        override fun assign(value: StateRecord) {
            this.value = (value as MutableFloatStateImpl.FloatStateStateRecord).value
        }

        override fun create(): StateRecord {
            return MutableFloatStateImpl.FloatStateStateRecord(value)
        }
    }
}
