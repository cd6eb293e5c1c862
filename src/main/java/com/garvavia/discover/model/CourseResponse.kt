/*
 * Holds one decoded course, and each Json name gives its key; progress defaults to 0.0f when
 * missing, which its adapter supports through a constructor mask.
 */
package com.garvavia.discover.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseResponse(
    @param:Json(name = "cms_entry_id") val id: String,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "image") val banner: String?,
    @param:Json(name = "progress") val progress: Float = 0.0f,
    @param:Json(name = "view_url") val url: String?,
    @param:Json(name = "chapters") val chapters: List<ChapterResponse>
)
