/*
 * Moshi-generated model for a key/value pair whose key is required and value nullable.
 */
package com.garvavia.patient_attributes.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatientAttributesRequest(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String?
)
