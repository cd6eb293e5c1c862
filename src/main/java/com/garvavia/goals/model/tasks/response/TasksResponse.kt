/*
 * Holds one day's decoded task data: a required day string and two task lists that may be absent
 * or null.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TasksResponse(
    @Json(name = "day")
    val day: String,
    @Json(name = "tasks")
    val tasks: List<TaskResponse>?,
    @Json(name = "completedTasks")
    val completedTasks: List<TaskResponse>?,
    )
