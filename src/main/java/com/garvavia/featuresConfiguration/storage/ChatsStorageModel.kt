/*
 * Moshi-mapped data classes for a stored list of chats. Each chat has a required id and
 * participants list plus an optional title and subtitle, and each participant has a required id
 * with an optional name and type.
 */
package com.garvavia.featuresConfiguration.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatsStorageModel(
    @Json(name = "chats") val chats: List<ChatStorageModel>?,
) {

    @JsonClass(generateAdapter = true)
    data class ChatStorageModel(
        @Json(name = "id") val id: Long,

        @Json(name = "title") val title: String?,

        @Json(name = "subtitle") val subtitle: String?,

        @Json(name = "participants") val participants: List<ChatParticipantStorageModel>,
    )

    @JsonClass(generateAdapter = true)
    data class ChatParticipantStorageModel(
        @Json(name = "id") val id: Long,

        @Json(name = "name") val name: String?,

        @Json(name = "type") val type: String?,
    )
}
