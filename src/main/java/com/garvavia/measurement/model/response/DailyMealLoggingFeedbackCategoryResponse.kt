/*
 * Holds one feedback entry: an optional category string and an optional value string.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyMealLoggingFeedbackCategoryResponse(

    @Json(name = "category")
    val category: String?,

    @Json(name = "value")
    val value: String?
)
