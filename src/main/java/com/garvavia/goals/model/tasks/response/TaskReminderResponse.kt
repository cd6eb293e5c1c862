/*
 * Describes a task's reminders: schedule and blueprint ids, an optional title, and two string
 * lists for the reminders and the active days, each taken as the JSON gives it.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskReminderResponse(
    @Json(name = "scheduleId")
    val scheduleId: Long,
    @Json(name = "blueprintId")
    val blueprintId: Int,
    @Json(name = "title")
    val title: String?,
    @Json(name = "reminders")
    val reminders: List<String>,
    @Json(name = "activeDays")
    val activeDays: List<String>
)
