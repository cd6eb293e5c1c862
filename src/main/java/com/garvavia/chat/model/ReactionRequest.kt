/*
 * Request payload carrying one required reaction string under the key "reaction".
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionRequest(
    @Json(name = "reaction") val reaction: String
)
