/*
 * Carries the daily feedback entries, which must be present, plus two optional counts, one for
 * meal logs and one for meal log analyses.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyMealLoggingFeedbackResponse(

    @Json(name = "daily_feedbacks")
    val dailyFeedbacks: List<DailyMealLoggingFeedbackCategoryResponse>,

    @Json(name = "meal_logs_count")
    val mealLogsCount: Int?,

    @Json(name = "meal_log_analysis_count")
    val mealLogAnalysisCount: Int?
)
