/*
 * Exposes a flow of optional meal-log analysis notifications, plus a method that accepts one,
 * which may be null.
 */
package unnamed

import com.garvavia.pushNotifications.model.MealLogAnalysisAvailable
import kotlinx.coroutines.flow.Flow

interface MealLogAnalysisListener {
    val flow: Flow<MealLogAnalysisAvailable?>

    fun onMealLogAnalysisAvailable(analysis: MealLogAnalysisAvailable?)
}
