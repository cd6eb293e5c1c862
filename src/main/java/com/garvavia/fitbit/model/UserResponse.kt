package com.garvavia.fitbit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required non-null strings, and the JSON keys match the property names.
 */
@JsonClass(generateAdapter = true)
internal data class UserResponse(
    @Json(name = "userId") val userId: String,
    @Json(name = "obfuscatedUserId") val obfuscatedUserId: String,
)
