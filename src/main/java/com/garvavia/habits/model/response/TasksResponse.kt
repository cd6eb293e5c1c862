package com.garvavia.habits.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for the tasks list
 */
@JsonClass(generateAdapter = true)
data class TasksResponse(
    @Json(name = "day") val day: String,
    @Json(name = "tasks") val tasks: List<TaskResponse>?,
    @Json(name = "completedTasks") val completedTasks: List<TaskResponse>?
)
