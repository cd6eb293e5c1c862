/*
 * Coroutine body that routes a meal-log entry request by its route. Most routes open the entry
 * screen through the view model. The two existing-log routes instead send a confirmation-screen
 * event that carries the log. The notification route first tracks an analytics event and cancels
 * the notification, if there is one, before opening the screen. invoke builds a fresh copy through
 * create and runs it at once; each branch ends in returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType
import kotlin.coroutines.Continuation

class MealLogEntryContinuation(
    val route: MealLogEntryRoute,
    val viewModel: MealLogEntryPointViewModel,
    val logId: Long?,
    val updateLog: UpdateMealLog?,
    val fromShortcut: Boolean,
    val notificationId: Int,
    val mode: String?,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Each call builds a new instance and does not reuse this one, then starts it with a Unit
     * result. The scope argument is never read by the body.
     */
    override fun invoke(value: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(value, completion) as MealLogEntryContinuation).invokeSuspend(Result.success(Unit))

    /**
     * Copies every captured argument into a new instance bound to the given completion; the value
     * argument is dropped.
     */
    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> = MealLogEntryContinuation(
        route,
        viewModel,
        logId,
        updateLog,
        fromShortcut,
        notificationId,
        mode,
        completion
    )

    override fun invokeSuspend(value: Result<Any?>): Any? {
        when (route) {
            // For these two routes, logId is passed on as the timestamp argument.
            MealLogEntryRoute.Onboarding, MealLogEntryRoute.BottomBarPlusMenu -> viewModel.openMealLogEntry(
                route = route,
                timestamp = logId
            )

            MealLogEntryRoute.ExistingMealLog, MealLogEntryRoute.ExistingMealLogDietTrends -> {
                // If no log was supplied, this throws IllegalArgumentException before any event is
                // sent.
                requireNotNull(updateLog) {
                    "Existing meal log is required to navigate to confirmation screen"
                }
                viewModel.eventChannel.sendEvent(
                    MealLogEntryEvent.MealLogConfirmationScreen(
                        route = route,
                        mealLogType = MealLogType.Existing,
                        existingMealLog = updateLog,
                        fromShortcut = fromShortcut
                    )
                )
            }

            MealLogEntryRoute.HomeGoal -> viewModel.openMealLogEntry(
                route = route
            )

            MealLogEntryRoute.DietTrends -> viewModel.openMealLogEntry(
                route = route
            )

            MealLogEntryRoute.Compass -> viewModel.openMealLogEntry(
                route = route
            )

            MealLogEntryRoute.DailyFeedback -> viewModel.openMealLogEntry(
                route = route
            )

            MealLogEntryRoute.Notification -> {
                val tracker = viewModel.analyticsTracker
                AnalyticsEvents.track(
                    tracker.client,
                    "Open Notification",
                    mapOf("notificationType" to "todoReminder", "todoReminderType" to "trackYourDiet")
                )
                // Int.MIN_VALUE marks a missing notification id
                val notificationId: Int? = this.notificationId.takeIf { it != Int.MIN_VALUE }
                // Only a real id is cancelled. With Int.MIN_VALUE the cancel step is skipped, but
                // the screen still opens.
                notificationId?.let(viewModel.sessionManager::cancelNotification)
                // Text-only mode is chosen only when mode is exactly "openTextOnly". A null or any
                // other string opens the normal entry.
                viewModel.openMealLogEntry(
                    route = route, isTextOnly = mode == "openTextOnly"
                )
            }

            MealLogEntryRoute.Shortcut -> viewModel.openMealLogEntry(
                route = route
            )

            MealLogEntryRoute.Deeplink -> viewModel.openMealLogEntry(
                route = route, isTextOnly = mode == "openTextOnly"
            )
        }
        return Unit
    }
}
