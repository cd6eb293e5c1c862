/*
 * Describes one habit read from or written to JSON: an id, an icon, a title, a subtitle and a list
 * of goal ids, all of them required.
 */
package com.garvavia.goals.model.tasks.local

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalHabitData(
    @Json(name = "id")
    val id: Int,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "goals_ids")
    val goalsIds: List<Int>,

)
