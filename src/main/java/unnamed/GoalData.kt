/*
 * Immutable description of a goal: its measurement type, display texts, icon URL and whether it
 * can expire.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType

data class GoalData(
    val id: Int,
    val measurementType: MeasurementType,
    val progressUnit: String?,
    val iconUrl: String,
    val title: String?,
    val alternativeTitle: String?,
    val subTitle: String?,
    val canExpire: Boolean
) {
    /**
     * Prints under the name Goal, not GoalData.
     */
    override fun toString(): String =
        "Goal(id=$id, measurementType=$measurementType, progressUnit=$progressUnit, iconUrl=$iconUrl, title=$title, " +
            "alternativeTitle=$alternativeTitle, subTitle=$subTitle, canExpire=$canExpire)"
}
