/*
 * Pairs one nutrition value with an index into a description list.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutritionCompassFeedbackModel(
    val nutritionValue: NutritionValue,
    val descriptionListItemIndex: Int
)
