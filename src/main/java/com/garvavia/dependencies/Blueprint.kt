/*
 * Moshi model of one blueprint entry: id, action type, optional metadata, a conversion factor
 * defaulting to 0.0, and title and subtitle maps of strings.
 */
package com.garvavia.dependencies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.TaskType

@JsonClass(generateAdapter = true)
data class Blueprint(
    @Json(name = "id") val id: Long,
    @Json(name = "action") val action: TaskType,
    @Json(name = "actionMetadata") val actionMetadata: String? = null,
    @Json(name = "unitConversionFactor") val unitConversionFactor: Double = 0.0,
    @Json(name = "title") val title: Map<String, String>,
    @Json(name = "subTitle") val subTitle: Map<String, String>
)
