package unnamed

import com.garvavia.pushNotifications.model.MealLogAnalysisAvailable

interface MealLogAnalysisListener {
    val flow: Flow3

    /**
     * Receives a meal-log analysis once it becomes available.
     */
    fun onMealLogAnalysisAvailable(analysis: MealLogAnalysisAvailable)
}
