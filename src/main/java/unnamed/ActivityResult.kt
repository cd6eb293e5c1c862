/*
 * Carries an activity's result code and optional Intent across process boundaries as a Parcelable,
 * and prints them readably in toString. writeToParcel and createFromParcel must agree on order:
 * result code int, then a 0/1 presence flag, then the Intent only when the flag is 1.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class ActivityResult(val data: Intent?, val resultCode: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" +
                when (this.resultCode) {
                    -1 -> "RESULT_OK"
                    0 -> "RESULT_CANCELED"
                    else -> this.resultCode.toString()
                } +
                ", data=" +
                this.data +
                '}'.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.resultCode)
        // A 0 flag stands for a null Intent. The reader checks this flag before reading any Intent
        // bytes, so dropping it would misalign every later read.
        dest.writeInt(if (this.data == null) 0 else 1)
        if (this.data != null) {
            this.data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityResult?> {

        override fun createFromParcel(parcel: Parcel): ActivityResult {
            val resultCode = parcel.readInt()
            val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            return ActivityResult(data, resultCode)
        }

        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls(size)
        }

    }

}
