/*
 * Suspends while collecting the dietary preferences view model's state with collectLatest.
 */
package unnamed

import com.garvavia.dietPreference.DietaryPreferencesFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun DietaryPreferencesFragment.observeEvent() {
    viewModel.state.collectLatest { state ->
    }
}
