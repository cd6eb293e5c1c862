/*
 * Maps the JSON fields userId and reaction onto a data class, and Moshi generates its adapter.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessageReactionResponse(
    @Json(name = "userId") val userId: Long,
    @Json(name = "reaction") val reaction: String
)
