/*
 * Models the kinds of health log entries shown in the UI as a closed hierarchy. Every entry
 * carries shared UiLogData, and each subclass adds the fields for its kind, so a when over
 * HealthLog can cover all eight cases without an else branch. Data class equality compares data
 * along with the kind's own fields.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class HealthLog(open val data: UiLogData) {
    data class GeneralLog(
        override val data: UiLogData,
        val value: FormattedValue,
        val unit: ValueUnit
    ) : HealthLog(data = data)

    data class SymptomsLog(
        override val data: UiLogData,
        val values: List<SymptomValue>
    ) : HealthLog(data = data)

    data class FluidsLog(
        override val data: UiLogData,
        val value: FormattedValue,
        val unit: ValueUnit,
        val tagList: List<TagItem>,
    ) : HealthLog(data = data)

    data class BloodGlucoseLog(
        override val data: UiLogData,
        val value: FormattedValue,
        val unit: ValueUnit,
        val tagList: List<TagItem>,
    ) : HealthLog(data = data)

    /**
     * Unlike the other value-bearing kinds, the reading is a plain String and the pulse may be
     * null.
     */
    data class BloodPressureLog(
        override val data: UiLogData,
        val value: String,
        val unit: ValueUnit,
        val logPulse: BloodPressurePulse?,
    ) : HealthLog(data = data)

    /**
     * Carries only a string resource id besides the shared data.
     */
    data class BowelMovementLog(
        override val data: UiLogData,
        @StringRes val stringId: Int
    ) : HealthLog(data = data)

    data class MoodLog(
        override val data: UiLogData,
        @DrawableRes val drawableId: Int,
        @StringRes val stringId: Int,
        val tagList: List<TagItem>
    ) : HealthLog(data = data)

    data class MealLog(
        override val data: UiLogData,
        val imageUrl: String?,
        val description: String?,
        val mealLogNutrition: MealLogNutrition,
        val tagList: List<TagItem>,
        val dietTrendsEnabled: Boolean,
    ) : HealthLog(data = data)
}
