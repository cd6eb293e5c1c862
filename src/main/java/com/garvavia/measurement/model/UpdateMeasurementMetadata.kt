/*
 * Key–value pair carried inside UpdateMeasurement parcels; writeToParcel writes the key and then
 * the value.
 */
package com.garvavia.measurement.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateMeasurementMetadata(
    val key: String,
    val value: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = UpdateMeasurementMetadataCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(key)
        dest.writeString(value)
    }

    class UpdateMeasurementMetadataCreator : Parcelable.Creator<UpdateMeasurementMetadata> {
        /**
         * The two reads must stay in the order writeToParcel writes them, or key and value come
         * back swapped; a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = UpdateMeasurementMetadata(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<UpdateMeasurementMetadata?> = arrayOfNulls(size)
    }
}
