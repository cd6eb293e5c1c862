/*
 * A value type for one meal log. Data-class equality and copy cover all twelve properties.
 * referenceDate and mealLogMetadata are required, and unknownMetadata holds extra string pairs.
 */
package unnamed

import java.util.Date

data class StagedMealLog(
    val id: Long?,
    val uuid: String?,
    val imageFilePath: String?,
    val referenceDate: Date,
    val description: String?,
    val classifierModelVersion: String?,
    val appetiteLevelLabel: String?,
    val mealTypeLabel: String?,
    val mindfulnessLabels: String?,
    val healthinessLabels: String?,
    val mealLogMetadata: MealLogMetadata,
    val unknownMetadata: Map<String, String>,
)
