/*
 * Maps each TaskNavigationEvent to the Intent that opens the screen for logging that entry. Every
 * branch except meal logging goes through createMeasurementIntent, which targets
 * MeasurementActivity with a series id and a fixed set of extras. Meal logging opens
 * LogMealCameraActivity with its own extras. The when is used as an expression with no else
 * branch, so it must cover every event type: adding an event type without a branch here fails to
 * compile.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.garvavia.activities.MeasurementActivity
import com.garvavia.logMeal.LogMealCameraActivity

/**
 * The FragmentActivity is used only as the Context that both Intent constructors need.
 */
class MeasurementIntentFactory2(
    val context: FragmentActivity,
) {
    fun createIntent(
        navigationEvent: TaskNavigationEvent,
    ): Intent {
        // Only the activity and steps branches add metadataActivityId. The activity branch copies
        // the event's actionMetadata, while the steps branch always sends
        // ActivitySubtype.Steps.subtypeId.
        return when (navigationEvent) {
            is TaskNavigationEvent.NavigateToLogActivity ->
                createMeasurementIntent(MeasurementSeries.DURATION.seriesId, navigationEvent.timeOfTaskEntry)
                    .apply { putExtra("metadataActivityId", navigationEvent.actionMetadata) }

            is TaskNavigationEvent.NavigateToLogSteps ->
                createMeasurementIntent(MeasurementSeries.STEPS.seriesId, navigationEvent.timeOfTaskEntry)
                    .apply { putExtra("metadataActivityId", ActivitySubtype.Steps.subtypeId) }

            is TaskNavigationEvent.NavigateToLogMeal ->
                Intent(context, LogMealCameraActivity::class.java)
                    .apply {
                        // This is the only branch that treats the time as optional. A null time
                        // leaves dateAndTimeForPickers out, whereas createMeasurementIntent takes
                        // a non-null Long and filters by value instead.
                        navigationEvent.timeOfTaskEntry?.let {
                            putExtra("dateAndTimeForPickers", it)
                        }
                        putExtra(
                            "MEAL_LOG_ROUTE",
                            navigationEvent.loggingRoute,
                        )
                    }

            is TaskNavigationEvent.NavigateToLogFluids ->
                createMeasurementIntent(MeasurementSeries.FLUIDS.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToLogWeight ->
                createMeasurementIntent(MeasurementSeries.WEIGHT.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToLogWaist ->
                createMeasurementIntent(MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToBowelMovement ->
                createMeasurementIntent(MeasurementSeries.BOWEL_MOVEMENT.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToBloodPressure ->
                createMeasurementIntent(MeasurementSeries.BLOOD_PRESSURE.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToBloodSugar ->
                createMeasurementIntent(MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToLogMood ->
                createMeasurementIntent(MeasurementSeries.MOOD.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToLogSymptoms ->
                createMeasurementIntent(MeasurementSeries.SYMPTOMS.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToSaxenda ->
                createMeasurementIntent(MeasurementSeries.SAXENDA.seriesId, navigationEvent.timeOfTaskEntry)

            is TaskNavigationEvent.NavigateToWegovy ->
                createMeasurementIntent(MeasurementSeries.WEGOVY.seriesId, navigationEvent.timeOfTaskEntry)

            // No series of the tree logs concomitant medication: MeasurementActivity reports the
            // series it doesn't know and shows no log.
            is TaskNavigationEvent.NavigateToConcomitantMedication ->
                createMeasurementIntent(MeasurementSeries.EMPTY.seriesId, navigationEvent.timeOfTaskEntry)
        }
    }

    /**
     * Extras set on every measurement intent: the series id, startLogger=true and
     * isComingFromHome=true. These let the receiving activity go straight into logging for that
     * series.
     */
    fun createMeasurementIntent(seriesId: Int, time: Long): Intent {
        return Intent(context, MeasurementActivity::class.java).apply {
            putExtra("seriesId", seriesId)
            putExtra("startLogger", true)
            putExtra("isComingFromHome", true)
            putExtra("LOGGING_ROUTE", "ToDoCard")
            // A time of 0 or below counts as "no time". For example, time=0 sends no
            // dateAndTimeForPickers extra, while a positive epoch value is passed through
            // unchanged.
            if (time > 0) {
                putExtra("dateAndTimeForPickers", time)
            }
        }
    }
}
