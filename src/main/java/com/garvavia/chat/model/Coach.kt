/*
 * Describes a coach decoded from JSON by Moshi; only coachUserId must be present and non-null,
 * other fields accept null, and @Json names fix the keys even if properties are renamed.
 */
package com.garvavia.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coach(
    @Json(name = "coachUserId") val coachUserId: Long,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "portraitURL") val portraitURL: String?,
    @Json(name = "textLine1") val textLine1: String?,
    @Json(name = "textLine2") val textLine2: String?,
    @Json(name = "textLine3") val textLine3: String?,
    @Json(name = "nameInProfile") val nameInProfile: String?,
    @Json(name = "nameInChat") val nameInChat: String?,
)
