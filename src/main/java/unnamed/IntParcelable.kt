/*
 * An int state holder that is written to a Parcel as a single int and rebuilt from it through
 * CREATOR.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Implementation for [Parcelable]
 * @param value initial value
 */
@SuppressLint("BanParcelableUsage")
class IntParcelable(value: Int) : Parcelable, IntState() {

    init {
        val firstRecord = IntState.IntRecord(value)
        // When SnapshotContext.current holds a value, a second record with snapshotId 1 is chained
        // after the first, with both starting at the same value.
        if (SnapshotContext.current.get() != null) {
            val next: StateRecord = IntState.IntRecord(value)
            next.snapshotId = 1
            firstRecord.next = next
        }
        record = firstRecord
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntParcelable> {
            override fun createFromParcel(parcel: Parcel): IntParcelable =
                IntParcelable(parcel.readInt())

            override fun newArray(size: Int): Array<IntParcelable?> =
                arrayOfNulls<IntParcelable?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes just the current int, which createFromParcel reads back to build a new instance.
        parcel.writeInt(intValue)
    }
}
