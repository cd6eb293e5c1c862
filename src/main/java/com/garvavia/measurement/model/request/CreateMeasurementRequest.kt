/*
 * Wraps measurements to create as groups, a list of lists, under createMeasurementGroupList.
 */
package com.garvavia.measurement.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateMeasurementRequest(
    @Json(name = "createMeasurementGroupList")
    val measurements: List<List<CreateMeasurement>>
)
