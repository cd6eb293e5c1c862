package com.garvavia.chat.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of the unitInfo list sent with a messages read (base64 JSON): an info type and its
 * value.
 */
@JsonClass(generateAdapter = true)
data class UnitInfoRequest(
    @Json(name = "type") val type: Long,
    @Json(name = "value") val value: String
)
