/*
 * Holds one chapter and its lessons as Moshi reads them. cms_entry_id maps to id and image maps to
 * banner. Only image and locked have defaults, and an explicit null for locked stays null.
 */
package com.garvavia.discover.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterResponse(
    @Json(name = "cms_entry_id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "image") val banner: String? = null,
    @Json(name = "locked") val locked: Boolean? = false,
    @Json(name = "progress") val progress: Float,
    @Json(name = "next_lesson_cms_entry_id") val nextLessonCmsEntryId: String?,
    @Json(name = "lessons") val lessons: List<LessonResponse>
)
