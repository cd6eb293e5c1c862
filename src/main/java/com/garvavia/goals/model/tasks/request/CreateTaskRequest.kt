/*
 * Request body for creating a task: blueprintId and goal must be given, while title, activeDays
 * and reminders fall back to null or empty lists when left out.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTaskRequest(
    @Json(name = "blueprintId") val blueprintId: Int,
    @Json(name = "title") val title: String? = null,
    @Json(name = "goal") val goal: Int,
    @Json(name = "activeDays") val activeDays: List<String> = emptyList(),
    @Json(name = "reminders") val reminders: List<String> = emptyList()
)
