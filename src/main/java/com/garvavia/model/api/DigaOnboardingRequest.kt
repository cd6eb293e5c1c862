/*
 * A request body with four optional string fields, each mapped to a JSON key of the same name,
 * read and written by the adapter below.
 */
package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigaOnboardingRequest(
    @Json(name = "weightInitial") val weightInitial: String?,
    @Json(name = "weightGoal") val weightGoal: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "mobilePhoneNumber") val mobilePhoneNumber: String?
)
