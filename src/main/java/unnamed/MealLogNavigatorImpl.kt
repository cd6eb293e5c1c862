/*
 * Turns meal-log entry callbacks into navigation. The camera, confirmation and explanation screens
 * are reached through the NavController, while a date change starts MainActivity with extras.
 * Every nullable timestamp is replaced with Long.MIN_VALUE before it goes into an action.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.diga.R
import com.garvavia.mealLog.MealLogType
import com.garvavia.ui.main.MainActivity
import java.time.LocalDate

class MealLogNavigatorImpl(
    private val activity: FragmentActivity,
    private val navController: NavController
) : MealLogEntryActions {

    /**
     * Finishes the activity only when canPopBackStack reports false. Otherwise it does nothing
     * here.
     */
    override fun dismiss() {
        if (!navController.canPopBackStack()) {
            activity.finish()
        }
    }

    override fun onAddMealLog(route: MealLogEntryRoute, timestamp: Long?) {
        val action = ToMealLogCameraAction(route, timestamp ?: Long.MIN_VALUE)
        navController.navigate(action)
    }

    override fun updateMealLog(
        route: MealLogEntryRoute,
        mealLog: UpdateMealLog?,
        mealLogType: MealLogType,
        timestamp: Long?,
        filePath: String?,
        analysisId: String?,
        focusOnDescription: Boolean,
        isEdit: Boolean
    ) {
        val action = ToMealLogConfirmationFragmentArgs(
            route,
            mealLogType,
            timestamp ?: Long.MIN_VALUE,
            filePath,
            mealLog,
            focusOnDescription,
            analysisId,
            isEdit
        )

        // Navigates only when the current destination defines the to_mealLogConfirmationFragment
        // action. From any other destination the request is dropped without an error.
        if (navController.currentDestination?.getAction(R.id.to_mealLogConfirmationFragment) != null) {
            navController.navigate(action)
        }
    }

    override fun onDateChanged(context: FragmentActivity, date: LocalDate, isMealCreated: Boolean, isMealUpdated: Boolean) {
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("goToDate", date)
            putExtra("MEAL_CREATED", isMealCreated)
            putExtra("MEAL_UPDATED", isMealUpdated)
            // REORDER_TO_FRONT brings an existing MainActivity task entry forward instead of
            // stacking a new one. The extras carry the date, the created and updated flags, and
            // the Home tab selection.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("openTab", BottomMenuSelection.Home(null))
        }
        context.startActivity(intent)
    }

    /**
     * Despite its name, this navigates to the log explanation screen for the meal-log series and
     * passes isLoading along as an argument.
     */
    override fun setLoading(isLoading: Boolean, timestamp: Long?) {
        val action = ToLogExplanationFragment(
            MeasurementSeries.MEAL_LOG.seriesId,
            timestamp ?: Long.MIN_VALUE,
            isLoading
        )
        navController.navigate(action)
    }
}
