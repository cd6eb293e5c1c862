/*
 * Couples a nutrition type with its level; JSON input must supply both fields.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonClass
import unnamed.NutritionLevel
import unnamed.NutritionType

@JsonClass(generateAdapter = true)
data class NutritionValue(
    val type: NutritionType,
    val level: NutritionLevel
)
