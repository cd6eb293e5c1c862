/*
 * Describes one chat message as received in JSON, mapping fromUserId and fromUserNickname onto
 * senderId and senderNickname. When absent, text and imageId default to null and the two flags
 * default to false. The reactions field must be present, while references may be null.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessageResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "type") val type: String,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "text") val text: String? = null,
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "fromUserId") val senderId: Long,
    @Json(name = "fromUserNickname") val senderNickname: String,
    @Json(name = "hasReferences") val hasReferences: Boolean = false,
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "reactions") val reactions: List<ChatMessageReactionResponse>,
    @Json(name = "references") val references: List<ChatMessageReferenceResponse>?
)
