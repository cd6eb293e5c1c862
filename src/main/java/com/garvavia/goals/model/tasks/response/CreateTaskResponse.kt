/*
 * Holds the task id that the JSON response carries under the key scheduleId.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTaskResponse(
    @Json(name = "scheduleId")
    val taskId: Long
)
