/*
 * Carries a measurement update through Android parcels. writeToParcel and the creator must agree
 * on layout: two longs, three strings, then a 0/1 metadata flag, followed when 1 by a count and
 * each entry in turn. Entries are rebuilt through UpdateMeasurementMetadata's own creator, so both
 * classes' layouts must stay in step.
 */
package com.garvavia.measurement.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateMeasurement(
    val id: Long,
    val seriesId: Long,
    val value: String,
    val referenceDate: String,
    val unit: String,
    val metadata:List<UpdateMeasurementMetadata>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = UpdateMeasurementCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
        dest.writeLong(seriesId)
        dest.writeString(value)
        dest.writeString(referenceDate)
        dest.writeString(unit)
        // The flag separates a null list from an empty one: null writes only 0, while an empty
        // list writes 1 and then size 0.
        if (metadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(metadata.size)
            metadata.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class UpdateMeasurementCreator : Parcelable.Creator<UpdateMeasurement> {
        /**
         * The string reads use !! because writeToParcel only ever writes non-null Kotlin strings
         * in these slots.
         */
        override fun createFromParcel(parcel: Parcel) = UpdateMeasurement(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                val metadataSize = parcel.readInt()
                List(metadataSize) { UpdateMeasurementMetadata.CREATOR.createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int): Array<UpdateMeasurement?> = arrayOfNulls(size)
    }
}
