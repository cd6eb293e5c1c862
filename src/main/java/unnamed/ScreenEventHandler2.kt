/*
 * Collects flow values and acts on the fragment it was built with; kind picks which fragment type
 * and which value type to expect. Each branch casts both the value and the fragment, so kind must
 * match the screen that collects the flow. Kind 0 handles appointment navigation events, kind 1
 * refreshes dietary preferences after back navigation, and higher kinds restore form state when
 * the state carries a Failure error.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.dietPreference.DietaryPreferencesFragment
import kotlinx.coroutines.flow.FlowCollector

public class ScreenEventHandler2(
    val kind: Int,
    val fragment: Fragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val screenEvent = value as NavigationEvent4
                val appt = fragment as AppointmentDetailsFragment
                when (screenEvent) {
                    is NavigationEvent4.GoBack -> {
                        appt.navigator.goBack()
                    }
                    is NavigationEvent4.NavigateToVideoCallUrl -> {
                        // The link opens only when the current state holds a video call URL;
                        // otherwise the event does nothing.
                        val url = appt.viewModel.state.value.data.videoCallUrl
                        if (url != null) {
                            appt.androidNavigator.handleEffect(ExternalLinkEffect(url))
                        }
                    }
                    is NavigationEvent4.NavigateToManageAppointment -> {
                        val url = appt.viewModel.state.value.data.schedulerUrl
                        if (url != null) {
                            appt.androidNavigator.handleEffect(ExternalLinkEffect(url))
                        }
                        // This result is posted even when there is no scheduler URL, so a listener
                        // for this key on the parent fragment manager gets a true flag whether or
                        // not a link opened.
                        appt.parentFragmentManager.setFragmentResult(
                            "refreshAppointmentsList",
                            bundleOf(
                                kotlin.Pair("bundleKey", true),
                            ),
                        )
                    }
                }
            }
            1 -> {
                if ((value as NavigationEvent2) is NavigationEvent2.NavigateBack) {
                    (fragment as DietaryPreferencesFragment).vm.value.refresh()
                }
            }
            2 -> {
                // On a Failure error the save button is enabled again and loading is cleared;
                // other states are ignored.
                if ((value as StateValue<*>).error is Failure) {
                    val viewModel = (fragment as MoodLogFragment).activityViewModel.value
                    val state = viewModel.state
                    state.value = state.value.copy(
                        data = state.value.data.copy(isSaveEnabled = true, isLoading = false),
                    )
                }
            }
            else -> {
                // Every kind above 2 lands here; unlike kind 2, this branch only enables saving
                // again and leaves other fields unchanged.
                if ((value as StateValue<*>).error is Failure) {
                    val viewModel = (fragment as DiGaFragment).actionViewModel.value
                    val state = viewModel.state
                    state.value = state.value.copy(
                        data = state.value.data.copy(isSaveEnabled = true),
                    )
                }
            }
        }
    }
}
