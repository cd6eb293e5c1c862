/*
 * Request body that replaces a task's reminders with the given list of strings.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTaskRemindersRequest(
    @Json(name = "reminders") val reminders: List<String>
)
