/*
 * Reacts to each onboarding submission event passed to `emit`. A back event moves the second view
 * model one page earlier. A home event opens the main activity with the `comingFromOnboarding`
 * flag set and then finishes the onboarding activities.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector<T>(val fragment: ComposeHostFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an `OnboardingSubmissionEvent` throws `ClassCastException`, whatever T is.
        val theValue = value as OnboardingSubmissionEvent
        when (theValue) {
            OnboardingSubmissionEvent.NavigateBack -> {
                val currentPage = fragment.secondViewModel.currentPage.value
                // A null current page skips the step. Otherwise the page one lower is selected, so
                // page 3 becomes 2.
                if (currentPage != null) {
                    fragment.secondViewModel.selectPage(currentPage - 1)
                }
            }

            OnboardingSubmissionEvent.NavigateToHomeScreen -> {
                run {
                    val bundle = bundleOf("comingFromOnboarding" to true)
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.mainActivity,
                        bundle,
                        null,
                    )
                    // Runs after the navigation. `finishAffinity` closes this activity and those
                    // below it in the same task, so back from the main screen does not return to
                    // onboarding.
                    fragment.requireActivity().finishAffinity()
                }
            }
        }
    }
}
