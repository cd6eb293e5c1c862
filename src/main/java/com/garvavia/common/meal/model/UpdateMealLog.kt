/*
 * Carries the fields of one meal log update. It implements java.io.Serializable, so Java
 * serialization succeeds only if every non-null property value at runtime is also serializable.
 */
package com.garvavia.common.meal.model

import unnamed.MealLogMetadata
import java.io.Serializable
import java.util.Date

data class UpdateMealLog(
    val id: Long,
    val referenceDate: Date,
    val imageUrl: String?,
    val description: String?,
    val classifierModelVersion: String?,
    val mealTypeLabel: String?,
    val appetiteLevelLabel: String?,
    val mindfulnessLabels: Set<String>?,
    val healthinessLabels: Set<String>?,
    val mealLogMetadata: MealLogMetadata?,
    val unknownMetadata: Map<String, String>,
    val displayDate: String,
) : Serializable
