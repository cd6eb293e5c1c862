/*
 * Maps the JSON fields type and body onto a data class, where body is a string-keyed map of
 * arbitrary values.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ReferenceType

@JsonClass(generateAdapter = true)
data class ChatMessageReferenceResponse(
    @Json(name = "type") val type: ReferenceType,
    @Json(name = "body") val body: Map<String, Any>
)
