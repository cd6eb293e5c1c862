package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.ui.cameraUi.MealLogEntryPointFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Names the meal log's entry point (MealLogEntryPointFragment, MealLogEntryContinuation, ObserveNavigationLambda,
// MealLogNavigatorImpl) is written with: its view model is MealLogViewModel, its screens' events MealLogEntryEvent.

typealias MealLogEntryViewModel = MealLogViewModel
typealias MealLogEntryPointViewModel = MealLogViewModel
typealias MealLogRepositoryImpl = DailyMealLoggingFeedbackRepository
typealias MealLogAnalyticsTrackerImpl = MealLogAnalytics

val MealLogAnalytics.client: EventLogger2 get() = analytics

/** Cancels a shown notification: the to-do reminder the meal log was opened from (posted with an empty tag). */
class SessionManager(private val context: Context) {
    fun cancelNotification(id: Int) = context.getSystemService(NotificationManager::class.java)!!.cancel("", id)
}

/** The entry point's events wait until its screen collects them; a full buffer drops its oldest. */
fun <T> BaseViewModel<*>.createChannel(): EventChannel<T> = ChannelFactory.createDropOldestChannel()

fun <T> EventChannel<T>.sendEvent(event: T) = trySend(event)

/** Whether the navigation has a screen below the current one to go back to. */
fun NavController.canPopBackStack(): Boolean = previousBackStackEntry != null

/** The entry point shows nothing of its own: it only routes the meal log's start to its first screen. */
@Composable
fun MealLogEntry() = Box(Modifier.fillMaxSize())

/**
 * Routes the meal log's start (the activity's extras, the entry point's arguments) through
 * MealLogEntryContinuation: the route, the time to log for, an existing log, the notification it
 * came from and its mode (the activity's action).
 */
@Suppress("UNCHECKED_CAST")
fun MealLogViewModel.openEntry(args: Bundle) {
    val route = requireNotNull(args.getSerializable("MEAL_LOG_ROUTE") as MealLogEntryRoute?) {
        "Meal log route is required for analytics to measure the entry"
    }
    val timestamp = args.getLong("dateAndTimeForPickers", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }
    viewModelScope.launch(
        block = MealLogEntryContinuation(
            route, this, timestamp, args.getSerializable("existingMealLog") as UpdateMealLog?,
            route == MealLogEntryRoute.Shortcut, (args.get("notificationId") as? Number)?.toInt() ?: Int.MIN_VALUE, args.getString("mode"), null,
        ) as suspend CoroutineScope.() -> Unit
    )
}

/** The entry point's injection (FragmentComponentImpl). */
interface MealLogEntryPointFragmentInjector {
    fun inject(mealLogEntryPointFragment: MealLogEntryPointFragment)
}

/** MealLogEntryPointFragment's generated Hilt base: injected once from its activity's component. */
abstract class MealLogEntryBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MealLogEntryPointFragmentInjector).inject(this as MealLogEntryPointFragment)
        }
    }
}

/**
 * What ObserveNavigationLambda launches in the view's scope: the entry point's navigation observer
 * over the view model's events, from [completion] on.
 */
class ObserveEventsLambda(
    fragment: Fragment,
    state: Lifecycle.State,
    events: Flow<MealLogEntryEvent>,
    completion: Continuation<*>?,
    mealLogFragment: MealLogEntryPointFragment,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val observer = MealLogEntryNavigationObserver(fragment, state, events, mealLogFragment)
    private val block: suspend CoroutineScope.() -> Unit = { observer.observeNavigation() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, completion)
}
