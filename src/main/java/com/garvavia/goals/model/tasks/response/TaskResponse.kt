/*
 * Describes one scheduled task entry: ids, a completion value and its source, the day, the goal, a
 * validity range and an optional title. Only isReviewed has a default (null), which lets the
 * adapter build an instance without it through a constructor that fills in defaults.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskResponse(
    @Json(name = "scheduleId")
    val scheduleId: Long,
    @Json(name = "blueprintId")
    val blueprintId: Int,
    @Json(name = "completion")
    val completion: Long,
    @Json(name = "completionSource")
    val completionSource: String,
    @Json(name = "day")
    val day: String,
    @Json(name = "goal")
    val goal: Int,
    @Json(name = "validFrom")
    val validFrom: String,
    @Json(name = "validTo")
    val validTo: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "isReviewed")
    val isReviewed: Boolean? = null
)
