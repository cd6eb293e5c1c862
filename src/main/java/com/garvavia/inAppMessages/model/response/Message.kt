/*
 * One in-app message: a required id and content, and an optional created_at string that is null
 * when absent.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: Content,
    @Json(name = "created_at") val createdAt: String? = null
)
