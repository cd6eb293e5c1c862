/*
 * Mirrors one appointment object from a JSON payload and is read and written through
 * AppointmentResponseJsonAdapter. Only startDateTime, eventType and durationMinutes are required
 * to be non-null; every other field may be null or absent.
 */
package com.garvavia.appointments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentResponse(
    @Json(name = "startDateTime") val startDateTime: String,
    @Json(name = "eventType") val eventType: String,
    @Json(name = "durationMinutes") val durationMinutes: Int,
    @Json(name = "coachFirstName") val coachFirstName: String?,
    @Json(name = "coachLastName") val coachLastName: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "videoCallUrl") val videoCallUrl: String?,
    @Json(name = "schedulerUrl") val schedulerUrl: String?,
)
