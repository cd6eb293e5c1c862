/*
 * Returns the weekly weight goal: the current value of the tracked goal with id 1, parsed to Float
 * and converted by mapper with WeightUnit.BASE.
 */
package unnamed

import com.garvavia.measurement.model.response.Goal

suspend fun MeasurementRepositoryImplementation.getWeeklyWeightGoal(): Float? {
    val response = api.getTrackedGoals()
    val goals = response.requireBody() as List<Goal>
    val currentValue = goals.firstOrNull {
        it.id == 1
    }?.currentValue
        ?.let { value ->
            try {
                when {
                    // Non-decimal text and a failed parse both give null, as does a missing goal.
                    DecimalValidator.isDecimal(value) -> value.toFloat()
                    else -> null
                }
            } catch (e: NumberFormatException) {
                null
            }
        }
    return currentValue?.let { mapper.convert(it, WeightUnit.BASE) }
}
