/*
 * Holds one day's meal-logging feedback as read from JSON; only the two counts may be null or
 * absent.
 */
package com.garvavia.measurement.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyMealLoggingFeedbackJsonModel(
    val date: String,
    val positiveFeedbackId: String,
    val improvementFeedbackId: String,
    val hasNewData: Boolean,
    val mealLogsCount: Int?,
    val mealLogAnalysisCount: Int?
)
