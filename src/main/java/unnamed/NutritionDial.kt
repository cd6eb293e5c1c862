/*
 * Pairs an Int label with an optional compass level and feedback.
 */
package unnamed

import com.garvavia.common.meal.NutritionCompassFeedbacks

data class NutritionDial(
    val label: Int,
    val level: CompassLevel?,
    val feedback: NutritionCompassFeedbacks?
)
