/*
 * Holds a decoded reply: an integer from "status", an optional measurement from "entity" and an
 * optional error from "error".
 */
package com.garvavia.measurement.model.response

import com.garvavia.measurement.model.error.MeasurementError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementResponseStatus(
    @param:Json(name = "status") val statusCode: Int,
    @param:Json(name = "entity") val measurementResponse: MeasurementResponse?,
    @param:Json(name = "error") val error: MeasurementError?
)
