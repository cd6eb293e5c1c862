/*
 * Describes a goal with a required id and ButtonVariant priority, plus optional string
 * initialValue, currentValue and type; the JSON key value feeds currentValue.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ButtonVariant

@JsonClass(generateAdapter = true)
data class Goal(

    @Json(name = "goalId")
    val id: Int,

    @Json(name = "initialValue")
    val initialValue: String?,

    @Json(name = "value")
    val currentValue: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "priority")
    val priority: ButtonVariant
)
