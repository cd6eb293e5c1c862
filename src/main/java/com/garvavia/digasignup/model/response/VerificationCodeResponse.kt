/*
 * Holds a required verification code and patient UUID read from JSON by Moshi.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationCodeResponse(
    @Json(name = "code")
    val code: String,
    @Json(name = "patientUuid")
    val patientUuid: String
)
