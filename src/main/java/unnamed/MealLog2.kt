package unnamed

import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.measurement.model.response.MealAiAnalysisResponse

/**
 * A meal log item with its nutrition data and update action.
 */
data class MealLog2(
    /**
     * The date/time string of the meal.
     */
    val dayTime: String,
    /**
     * The URL of an image to display.
     */
    val imageUrl: String?,
    /**
     * The description of the meal that was logged.
     */
    val description: String?,
    /**
     * The nutrition data elements to display for the meal.
     */
    val mealLogNutrition: MealAiAnalysisResponse?,
    /**
     * The update action for this meal log.
     */
    val updateMealLog: UpdateMealLog,
) {
    /**
     * The output is labelled MealLog rather than MealLog2, so log lines show "MealLog(...)".
     * Nullable fields print as "null".
     */
    override fun toString(): String =
        "MealLog(dayTime=" + dayTime + ", imageUrl=" + imageUrl + ", description=" + description +
            ", mealLogNutrition=" + mealLogNutrition + ", updateMealLog=" + updateMealLog + ")"
}
