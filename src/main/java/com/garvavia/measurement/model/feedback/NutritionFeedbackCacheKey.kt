/*
 * Wraps a set of nutrition values, so element order does not affect equality.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutritionFeedbackCacheKey(
    val nutritionValues: Set<NutritionValue>,
)
