/*
 * Builds goal details for a goal id from a list of local goal data, localizing each text field
 * through the context. The Long goalId is converted to Int to match local ids, and a missing goal
 * makes requireNotNull throw IllegalArgumentException.
 */
package unnamed

import android.content.Context
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.local.LocalGoalData

class GoalMapper(
    private val context: Context,
    private val goals: List<LocalGoalData>,
    private val labelFormatter: GoalLabelFormatter
) : GoalsSource {
    override suspend fun map(goalId: Long): GoalDetails2 {
        // Takes the first goal whose Int id equals the converted goalId.
        val localGoal = requireNotNull(goals.find { it.id == goalId.toInt() }) {
            "Local goals.json should have information for given goalId"
        }

        return GoalDetails2(
            id = localGoal.id,
            type = MeasurementType.fromName(localGoal.measurementType),
            progressUnit = localGoal.progressUnit.localize(),
            source = labelFormatter.goalSource(localGoal),
            title = localGoal.title.localize(),
            alternativeTitle = localGoal.alternativeTitle.localize(),
            subtitle = localGoal.subtitle.localize(),
            detailHeader = localGoal.detailHeader.localize(),
            detailTitle = localGoal.detailTitle.localize(),
            detailBody = localGoal.detailBody.localize(),
            canExpire = localGoal.canExpire
        )
    }

    /**
     * When the context lookup yields null for this string, the string itself is returned
     * unchanged.
     */
    private fun String.localize() = context.getStringOrNull(this) ?: this
}
