/*
 * Holds one appointment's display data and lets Android pass it between components as a Parcel.
 * writeToParcel writes the eleven fields in declaration order, and the CREATOR companion reads
 * them back in exactly that order, so the two lists must always change together.
 */
package com.garvavia.appointments.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import unnamed.AppointmentType

data class Appointment(
    val type: AppointmentType,
    val title: String,
    val description: String,
    val time: LocalDateTime,
    val coach: String,
    val locationName: String,
    val street: String,
    val city: String,
    val zipCode: String,
    val videoCallUrl: String,
    val schedulerUrl: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by its enum constant name and restored through valueOf, which throws
        // if the name no longer matches a constant.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(description)
        // The LocalDateTime goes in as one Serializable object rather than as separate parts, and
        // the reader casts it back.
        parcel.writeSerializable(time)
        parcel.writeString(coach)
        parcel.writeString(locationName)
        parcel.writeString(street)
        parcel.writeString(city)
        parcel.writeString(zipCode)
        parcel.writeString(videoCallUrl)
        parcel.writeString(schedulerUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Appointment> {
        /**
         * Each !! relies on the writer having stored non-null strings, which the non-null
         * constructor properties guarantee.
         */
        override fun createFromParcel(parcel: Parcel): Appointment = Appointment(
            type = AppointmentType.valueOf(parcel.readString()!!),
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            time = parcel.readSerializable() as LocalDateTime,
            coach = parcel.readString()!!,
            locationName = parcel.readString()!!,
            street = parcel.readString()!!,
            city = parcel.readString()!!,
            zipCode = parcel.readString()!!,
            videoCallUrl = parcel.readString()!!,
            schedulerUrl = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
    }
}
