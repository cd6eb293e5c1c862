/*
 * Holds the nullable next string and the required courses list.
 */
package com.garvavia.discover.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCoursesResponse(
    @param:Json(name = "next") val next: String?,
    @param:Json(name = "courses") val items: List<CourseResponse>
)
