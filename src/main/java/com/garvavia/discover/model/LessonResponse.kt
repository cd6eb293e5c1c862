/*
 * Holds a lesson's required cms_entry_id and its optional view_url.
 */
package com.garvavia.discover.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonResponse(
    @param:Json(name = "cms_entry_id") val id: String,
    @param:Json(name = "view_url") val url: String?
)
