/*
 * Sends one navigation event per call into eventChannel, picking the first meal-log screen from a
 * series check and the caller's flags; the view model's state is a fixed Unit value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.mealLog.MealLogType

class MealLogViewModel constructor(
    errorReporter: TimberLogger,
    private val mealLogRepository: MealLogRepositoryImpl,
    private val featureFlags: MeasurementRepositoryImplementation,
    val sessionManager: SessionManager,
    val analyticsTracker: MealLogAnalyticsTrackerImpl,
) : BaseViewModel<Unit>(
    errorReporter,
) {
    val eventChannel = createChannel<MealLogEntryEvent>()

    init {
        state = MutableStateFlow(StateValue(Unit, EmptyValues))
    }

    fun openMealLogEntry(route: MealLogEntryRoute, isTextOnly: Boolean = false, timestamp: Long? = null) {
        // The Onboarding route enables logging even when the MEAL_LOG series check is false.
        val mealLoggingEnabled = featureFlags.isSeriesLogged(MeasurementSeries.MEAL_LOG) || route == MealLogEntryRoute.Onboarding

        fun initialRoute(mealLogEnabled: Boolean): MealLogEntryEvent {
            // E.g. enabled with isTextOnly true goes straight to the confirmation screen as Text;
            // enabled and false opens the logging screen; disabled passes both flags to the
            // explanation screen.
            return if (mealLogEnabled) {
                if (isTextOnly) {
                    MealLogEntryEvent.MealLogConfirmationScreen(route, MealLogType.Text, timestamp = timestamp)
                } else {
                    MealLogEntryEvent.MealLogScreen(route, timestamp)
                }
            } else {
                MealLogEntryEvent.ExplanationScreen(isTextOnly, timestamp)
            }
        }

        // trySend returns at once without suspending.
        eventChannel.trySend(initialRoute(mealLoggingEnabled))
    }
}
