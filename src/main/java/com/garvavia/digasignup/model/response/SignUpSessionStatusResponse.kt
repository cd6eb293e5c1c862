/*
 * Holds the sign-up session status read from JSON; every field is required except userUuid, and
 * expiresAt is kept as raw text.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpSessionStatusResponse(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "email") val email: String,
    @Json(name = "userUuid") val userUuid: String?,
    @Json(name = "expiresAt") val expiresAt: String,
    @Json(name = "password") val password: String,
    @Json(name = "status") val status: String,
)
