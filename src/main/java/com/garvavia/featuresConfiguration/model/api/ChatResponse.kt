/*
 * Models a chat read from JSON, where only id is required. title and subtitle default to null and
 * participants defaults to an empty list. Each participant needs a userId and may carry a name and
 * type.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "participants")
    val participants: List<ChatParticipantResponse>? = ArrayList()
) {
    @JsonClass(generateAdapter = true)
    data class ChatParticipantResponse(
        @Json(name = "userId")
        val userId: Long,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "type")
        val type: String? = null
    )
}
