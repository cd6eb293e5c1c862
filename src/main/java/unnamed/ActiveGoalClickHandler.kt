/*
 * Handles a tap on an active goal on the home screen. It picks the chart series for the goal's
 * measurement type, logs a tap event with the goal's details and the selected day's goal counts,
 * and then tries to open that series. The receiver must be a HomeViewModel. Its goalsByDate and
 * selectedDate supply the counts, and its openSeries, openGoal and events carry the navigation.
 * The event is logged before any navigation step is taken.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType
import com.garvavia.ui.home.HomeEvent
import com.garvavia.ui.home.HomeViewModel
import java.time.LocalDate

class ActiveGoalClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AbstractFunction1(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Throws ClassCastException if the argument is not an ActiveGoal or the receiver is not a
     * HomeViewModel, and returns Unit otherwise.
     */
    override fun invoke(o: Any?): Any? {
        val goal = o as ActiveGoal
        val viewModel = receiver as HomeViewModel
        val measurementTypeKey = goal.measurementTypeKey
        val type: MeasurementType = MeasurementType.fromKey(measurementTypeKey)
        // Each measurement type has its own chart series.
        val seriesId = when (type) {
            MeasurementType.Meal -> SeriesType.MEAL_LOG.seriesId
            MeasurementType.Steps -> SeriesType.STEPS.seriesId
            MeasurementType.Activity -> SeriesType.DURATION.seriesId
            MeasurementType.Drink -> SeriesType.FLUIDS.seriesId
            MeasurementType.BloodPressure -> SeriesType.BLOOD_PRESSURE.seriesId
            MeasurementType.Weight -> SeriesType.WEIGHT.seriesId
            MeasurementType.BloodGlucose -> SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId
            MeasurementType.Symptoms -> SeriesType.SYMPTOMS.seriesId
            MeasurementType.BowelMovements -> SeriesType.BOWEL_MOVEMENT.seriesId
            MeasurementType.WaistCircumference -> SeriesType.WAIST_CIRCUMFERENCE.seriesId
            MeasurementType.Mood -> SeriesType.MOOD.seriesId
            else -> SeriesType.EMPTY.seriesId
        }
        val goalsByDate: HashMap<LocalDate, DailyGoals> = viewModel.goalsByDate
        // The count is -1 when the selected date has no DailyGoals entry or its activeGoals is
        // null, while an empty list gives 0.
        val activeCount = goalsByDate[viewModel.selectedDate]?.activeGoals?.size ?: -1
        // The same -1 fallback applies to the reviewable goals.
        val reviewableCount = goalsByDate[viewModel.selectedDate]?.reviewableGoals?.size ?: -1
        val homeAnalytics = viewModel.homeAnalytics
        // goal_name goes through String.valueOf, so a null name is logged as the text "null", and
        // active_goal_route is fixed to home.
        val properties = MapFactory.mapOfPairs(
            KeyValue("measurement_type", measurementTypeKey),
            KeyValue("goal_name", java.lang.String.valueOf(goal.goalName)),
            KeyValue("daily_target", goal.dailyTarget),
            KeyValue("active_goal_route", "home"),
            KeyValue("total_active_goals", activeCount),
            KeyValue("total_reviewable_goals", reviewableCount)
        )
        EventTracker.Defaults.track(homeAnalytics.tracker, "Tap active goal", properties, 4)
        // When openSeries returns true the handler stops here, and only a false result leads to
        // the day check below.
        if (!viewModel.openSeries(seriesId, SeriesTarget.Goal.Measurement(type))) {
            // Goals of a day that has not started yet can't be opened.
            if (viewModel.dateUtils.startOfDayMillis(viewModel.selectedDate) > System.currentTimeMillis()) {
                viewModel.events.send(HomeEvent.FutureDate)
            } else {
                viewModel.openGoal(type, goal)
            }
        }
        return Unit
    }
}
