/*
 * Flow collector that turns each dietary-preference save result into a bulletin on the fragment:
 * an error toast on failure and a success toast on success.
 */
package unnamed

import com.garvavia.dietPreference.DietaryPreferencesFragment
import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector

class DietaryHabitsToastCollector<T>(val fragment: DietaryPreferencesFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any emitted value that is not a
        // DietaryPreferencesSaveResult.
        when (value as DietaryPreferencesSaveResult) {
            is DietaryPreferencesSaveResult.Failure -> fragment.bulletin.showErrorRes(
                R.string.dietary_habits_input_screen_toast_error
            )

            is DietaryPreferencesSaveResult.Success -> fragment.bulletin.showSuccessRes(
                R.string.dietary_habits_input_screen_toast_success
            )
        }
    }
}
