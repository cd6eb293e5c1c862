/*
 * Wraps the list of MeasurementResponseStatus values found under the JSON key
 * creationResponseDTOs.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateMeasurementsResponse(

    @Json(name = "creationResponseDTOs")
    val measurementsStatus: List<MeasurementResponseStatus>
)
