/*
 * Describes one goal entry that is read from or written to JSON, with each property bound to a
 * snake_case key. iconDiga is the only optional property, and it falls back to null when absent.
 */
package com.garvavia.goals.model.tasks.local

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up a class named LocalGoalDataJsonAdapter in the same
 * package to convert this type.
 */
@JsonClass(generateAdapter = true)
data class LocalGoalData(
    @Json(name = "id")
    val id: Int,
    @Json(name = "measurement_type")
    val measurementType: String,
    @Json(name = "progress_unit")
    val progressUnit: String,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "icon_diga")
    val iconDiga: String? = null,
    @Json(name = "title")
    val title: String,
    @Json(name = "alternative_title")
    val alternativeTitle: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "detail_header")
    val detailHeader: String,
    @Json(name = "detail_title")
    val detailTitle: String,
    @Json(name = "detail_body")
    val detailBody: String,
    @Json(name = "can_expire")
    val canExpire: Boolean,
)
