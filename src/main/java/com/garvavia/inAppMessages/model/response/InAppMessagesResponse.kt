/*
 * Top-level reply: the message list read from the JSON key "items" and exposed as messages.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppMessagesResponse(
    @Json(name = "items") val messages: List<Message>
)
