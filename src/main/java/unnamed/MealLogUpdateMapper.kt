/*
 * Converts a MealLog into the UpdateMealLog model. Most fields are copied directly, the image id
 * becomes a URL from the current ApiConfig, and a formatted display date is added.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog
import java.util.Locale

class MealLogUpdateMapper(
    private val timeFormatter: DateTimeHelper,
    private val apiConfig: ApiEnvironmentResolver
) {

    fun toUpdateMealLog(
        log: MealLog
    ): UpdateMealLog {
        return UpdateMealLog(
            id = log.id,
            referenceDate = log.referenceDate.toDate(),
            imageUrl = log.imageId?.let {
                // record is rebuilt on each call, so the URL follows the environment selected at
                // mapping time. Locale.ROOT keeps the formatting independent of the device locale,
                // and a null imageId gives a null imageUrl.
                apiConfig.record.imageUrlFormat.format(
                    Locale.ROOT,
                    it,
                    "false"
                )
            },
            description = log.description,
            classifierModelVersion = log.classifierModelVersion,
            mealTypeLabel = log.mealTypeLabel,
            appetiteLevelLabel = log.appetiteLevelLabel,
            mindfulnessLabels = log.mindfulnessLabels,
            healthinessLabels = log.healthinessLabels,
            mealLogMetadata = log.mealLogMetadata,
            unknownMetadata = log.unknownMetadata,

            displayDate = timeFormatter.formatWithPattern(
                time = log.referenceDate,
                DateTimeFormat.ShortDateWithWeekDayFormat.instance
            )
        )
    }
}
