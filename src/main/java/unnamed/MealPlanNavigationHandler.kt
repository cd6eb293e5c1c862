/*
 * Collects NavigationEvent values from a flow. For Navigate, it calls navigate() on the fragment's
 * navigator.
 */
package unnamed

import com.garvavia.discover.generativeMealPlan.MealPlansFragment
import kotlinx.coroutines.flow.FlowCollector

class MealPlanNavigationHandler<T>(private val fragment: MealPlansFragment) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            NavigationEvent.Navigate -> fragment.navigator.navigate()
        }
    }
}
