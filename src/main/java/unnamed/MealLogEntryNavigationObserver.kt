/*
 * Translates meal-logging navigation events into calls on the entry point fragment's navigator
 * while a view lifecycle is active. The lifecycle comes from fragment, while the handler acts on
 * mealLogFragment. repeatOnLifecycle restarts collection each time minActiveState is reached and
 * cancels it when the lifecycle falls below that state. Each of the three event types maps to one
 * navigator method, and each call passes along the event's timestamp.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.garvavia.ui.cameraUi.MealLogEntryPointFragment
import kotlinx.coroutines.flow.FlowCollector

class MealLogEntryNavigationObserver(
    val fragment: Fragment,
    val minActiveState: Lifecycle.State,
    val navigationFlow: Flow<MealLogEntryEvent>,
    val mealLogFragment: MealLogEntryPointFragment
) {
    suspend fun observeNavigation() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(this.minActiveState) {
            MealLogEntryNavigationCollector(navigationFlow, mealLogFragment).collect()
        }
    }

    class MealLogEntryNavigationCollector(
        val navigationFlow: Flow<MealLogEntryEvent>,
        val mealLogFragment: MealLogEntryPointFragment
    ) {
        suspend fun collect() {
            this.navigationFlow.collect(MealLogEntryNavigationHandler<MealLogEntryEvent>(this.mealLogFragment))
        }

        class MealLogEntryNavigationHandler<T>(val fragment: MealLogEntryPointFragment) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val screen = value as MealLogEntryEvent
                if (screen is MealLogEntryEvent.ExplanationScreen) {
                    // Explanation screens call setLoading with the text-only flag and the
                    // timestamp, with no route.
                    this.fragment.mealLogNavigator.setLoading(screen.isTextOnly, screen.timestamp)
                } else if (screen is MealLogEntryEvent.MealLogScreen) {
                    this.fragment.mealLogNavigator.onAddMealLog(screen.route, screen.timestamp)
                } else {
                    // Any other event type throws instead of being ignored.
                    if (screen !is MealLogEntryEvent.MealLogConfirmationScreen) {
                        throw NoWhenBranchMatchedException()
                    }

                    // Unlike the other branches, the confirmation branch forwards the existing
                    // meal log, its type and the focus flag by name, along with the route.
                    this.fragment.mealLogNavigator.updateMealLog(
                        screen.route,
                        mealLogType = screen.mealLogType,
                        timestamp = screen.timestamp,
                        mealLog = screen.existingMealLog,
                        focusOnDescription = screen.focusOnDescription
                    )
                }
            }
        }
    }
}
