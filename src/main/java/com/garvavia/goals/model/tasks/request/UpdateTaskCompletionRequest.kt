/*
 * Request body that sets a task's completion value for the given referenceDate string; both fields
 * are required.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTaskCompletionRequest(
    @Json(name = "referenceDate") val referenceDate: String,
    @Json(name = "completion") val completion: Int
)
