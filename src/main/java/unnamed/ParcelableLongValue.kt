/*
 * A snapshot-aware long state that is written to and read from a Parcel as one long value.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class ParcelableLongValue(l: Long) : MutableLongStateBase(), Parcelable {

    /**
     * Inside a thread snapshot, a second record with snapshotId 1 and the same value is chained
     * after the first; outside one, a single record is used.
     */
    init {
        val record = MutableLongStateBase.Record(l)
        if (SnapshotState.threadSnapshot.get() != null) {
            val nextRecord: StateRecord = MutableLongStateBase.Record(l)
            nextRecord.snapshotId = 1
            record.next = nextRecord
        }
        this.firstStateRecord = record
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Only the current value is written, and createFromParcel builds a fresh state from it, so
        // no snapshot records are carried over.
        parcel.writeLong(getLongValue())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLongValue> = object : Parcelable.Creator<ParcelableLongValue> {
            override fun createFromParcel(parcel: Parcel): ParcelableLongValue {
                return ParcelableLongValue(parcel.readLong())
            }

            override fun newArray(i: Int): Array<ParcelableLongValue?> {
                return arrayOfNulls(i)
            }
        }
    }
}
