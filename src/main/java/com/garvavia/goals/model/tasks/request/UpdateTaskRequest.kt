/*
 * Request body that changes a task's goal and activeDays; omitted fields default to 0 and an empty
 * list.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTaskRequest(
    @Json(name = "goal") val goal: Int = 0,
    @Json(name = "activeDays") val activeDays: List<String> = emptyList()
)
