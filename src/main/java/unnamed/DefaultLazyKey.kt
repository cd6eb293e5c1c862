/*
 * Wraps a list index as a Parcelable key; equality and hashCode depend only on index, so a key
 * restored from a parcel matches the one that was written.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class DefaultLazyKey(val index: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Only the index is written, and createFromParcel reads back exactly that one int.
        parcel.writeInt(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLazyKey) return false
        return index == other.index
    }

    override fun hashCode(): Int = index.hashCode()

    override fun toString(): String = "DefaultLazyKey(index=$index)"

    companion object CREATOR : Parcelable.Creator<DefaultLazyKey> {
        override fun createFromParcel(parcel: Parcel): DefaultLazyKey =
            DefaultLazyKey(parcel.readInt())

        override fun newArray(size: Int): Array<DefaultLazyKey?> = arrayOfNulls(size)
    }
}
