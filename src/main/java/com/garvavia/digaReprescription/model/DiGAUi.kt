/*
 * Carries one DiGA's id, title, description and two URLs as a Parcelable, so it can travel between
 * Android components in a Bundle.
 */
package com.garvavia.digaReprescription.model

import android.os.Parcel
import android.os.Parcelable

data class DiGAUi(
    val id: Long,
    val title: String,
    val description: String,
    val bannerUrl: String,
    val represcriptionInfoUrl: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DiGAUi> {
        override fun createFromParcel(source: Parcel) = DiGAUi(
            id = source.readLong(),
            title = source.readString()!!,
            description = source.readString()!!,
            bannerUrl = source.readString()!!,
            represcriptionInfoUrl = source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<DiGAUi>(size)
    }

    override fun describeContents() = 0

    /**
     * Writes a long and then four strings; createFromParcel reads them back in exactly this
     * sequence, so reordering either side shifts every field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(bannerUrl)
        dest.writeString(represcriptionInfoUrl)
    }
}
