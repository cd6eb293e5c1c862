package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.cameraUi.MealLogEntryPointFragment

class MealLogEntryNavigationObserver(
    val fragment: Fragment,
    val minActiveState: Lifecycle.State,
    val navigationFlow: MutableValueFlow<MealLogScreens>,
    val mealLogFragment: MealLogEntryPointFragment
) {
    /**
     * Reads viewLifecycleOwner, so it must run while the fragment has a view. Collection restarts
     * each time that lifecycle reaches minActiveState and is cancelled when it drops below it.
     */
    suspend fun observeNavigation() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(this.minActiveState) {
            // A new collector is built on every restart; no state carries over between runs.
            MealLogEntryNavigationCollector(navigationFlow, mealLogFragment).collect()
        }
    }

    class MealLogEntryNavigationCollector(
        val navigationFlow: MutableValueFlow<MealLogScreens>,
        val mealLogFragment: MealLogEntryPointFragment
    ) {
        suspend fun collect() {
            this.navigationFlow.collect(MealLogEntryNavigationHandler<MealLogScreens>(this.mealLogFragment))
        }

        class MealLogEntryNavigationHandler<T>(val fragment: MealLogEntryPointFragment) : ValueCollector<T> {
            override suspend fun emit(value: T) {
                // Unchecked cast: a value of any other type fails here with ClassCastException.
                val screen = value as MealLogScreens
                if (screen is MealLogScreens.ExplanationScreen) {
                    this.fragment.mealLogNavigator.setLoading(screen.isTextOnly, screen.timestamp)
                } else if (screen is MealLogScreens.MealLogScreen) {
                    this.fragment.mealLogNavigator.onAddMealLog(screen.route, screen.timestamp)
                } else {
                    // Any screen subtype without a branch above throws, so a new subtype needs its
                    // own branch here.
                    if (screen !is MealLogScreens.MealLogConfirmationScreen) {
                        throw NoWhenBranchMatchedException()
                    }

                    this.fragment.mealLogNavigator.updateDefaults(
                        screen.route,
                        screen.mealLogType,
                        timestamp = screen.timestamp,
                        mealLog = screen.existingMealLog,
                        focusOnDescription = screen.focusOnDescription
                    )
                }
            }
        }
    }
}
