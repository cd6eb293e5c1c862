package unnamed

import androidx.fragment.app.FragmentActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType
import java.time.LocalDate

/**
 * The meal log's navigator (the graph's MealLogNavigator, MealLogNavigatorImpl): the way into the meal
 * log from [route], for the time [timestamp] (none: now), and on from its screens.
 */
interface MealLogEntryActions {
    fun dismiss()

    fun onAddMealLog(route: MealLogEntryRoute, timestamp: Long?)

    fun updateMealLog(
        route: MealLogEntryRoute,
        mealLog: UpdateMealLog?,
        mealLogType: MealLogType,
        timestamp: Long? = null,
        filePath: String? = null,
        analysisId: String? = null,
        focusOnDescription: Boolean = false,
        isEdit: Boolean = false,
    )

    fun onDateChanged(context: FragmentActivity, date: LocalDate, isMealCreated: Boolean, isMealUpdated: Boolean)

    fun setLoading(isLoading: Boolean, timestamp: Long?)
}
