/*
 * Models a quoted chat message as read by Moshi, extending MessageReference. Every field has a
 * default, so any JSON key may be absent; the non-nullable fromUserId, hasReferences, isDeleted
 * and reactions fall back to 0, false and an empty list. The JSON key "deleted" maps to isDeleted.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ReferenceType
import unnamed.MessageReference

@JsonClass(generateAdapter = true)
data class QuotedMessageReference(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "fromUserId") val fromUserId: Long = 0,
    @Json(name = "fromUserNickname") val fromUserNickname: String? = null,
    @Json(name = "hasReferences") val hasReferences: Boolean = false,
    @Json(name = "deleted") val isDeleted: Boolean = false,
    @Json(name = "references") val references: List<ReferenceInReference>? = ArrayList(),
    @Json(name = "reactions") val reactions: List<ChatMessageReactionResponse> = ArrayList(),
) : MessageReference() {
    /**
     * Nested reference entry whose body is kept as an untyped value next to its ReferenceType.
     */
    @JsonClass(generateAdapter = true)
    data class ReferenceInReference(
        @Json(name = "type") val type: ReferenceType? = null,
        @Json(name = "body") val body: Any? = null,
    )
}
