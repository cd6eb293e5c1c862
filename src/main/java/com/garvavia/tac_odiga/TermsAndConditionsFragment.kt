/*
 * Hosts the terms and consent screen as Compose content inside a fragment. onCreateView gets the
 * LoginViewModel3, starts two coroutines that collect its result and navigation streams with
 * observers bound to this fragment, and then renders TermsContent. TermsContent reads the view
 * model's UI state and chooses consent, loading or error UI from its marker. Consent actions go
 * back to the view model as terms URL anchors, navigation events or consent updates.
 */
package com.garvavia.tac_odiga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.DtxTermsBaseFragment
import unnamed.ConsentScreen
import unnamed.ContentLayout
import unnamed.EmptyValues
import unnamed.ErrorState as Failure
import unnamed.LoadingState as Loading
import unnamed.LoginViewModel3
import unnamed.ModalSheetBackHandler
import unnamed.TermsNavigationEvent as NavigationEvent
import unnamed.TermsNavigationObserver
import unnamed.TermsNavigator
import unnamed.TermsResultObserver
import unnamed.ToastPresenter
import unnamed.UpdateSuccess

class TermsAndConditionsFragment : DtxTermsBaseFragment() {
    /**
     * A lateinit field, so reading it before injection has run throws.
     */
    @Inject
    lateinit var termsPresenter : TermsNavigator

    /**
     * Used here only to show the generic error message in the Failure branch.
     */
    @Inject
    lateinit var syncApi: ToastPresenter

    /**
     * Collects the view model's result events.
     */
    private suspend fun observeResults(kp: LoginViewModel3) {
        // collect suspends until the stream ends or the calling effect is cancelled.
        kp.resultChannel.collect(TermsResultObserver(this))
    }

    /**
     * Collects the view model's navigation events.
     */
    private suspend fun observeNavigation(kp: LoginViewModel3) {
        kp.navigationEvents.collect(TermsNavigationObserver(this))
    }

    /**
     * Creates the Compose UI hosting the TAC screen content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val viewModel: LoginViewModel3 = viewModel()
            // Each collect suspends indefinitely, so the two streams need separate effects: in one
            // coroutine, the second collect would never start.
            LaunchedEffect(viewModel) { observeResults(viewModel) }
            LaunchedEffect(viewModel) { observeNavigation(viewModel) }
            TermsContent(viewModel)
        }
    }

    /**
     * Main composable content for the TAC screen.
     * Observes state changes and renders appropriate UI based on the current state.
     * Handles all possible state scenarios (success, failure, loading, empty).
     */
    @Composable
    fun TermsContent(kp: LoginViewModel3) {
        // Handle back press
        ModalSheetBackHandler {
            // The system back press finishes only this activity, whereas the screen's own back
            // callback uses finishAffinity, which also finishes the activities below it in the
            // task.
            requireActivity().finish()
        }

        // collectAsState recomposes TermsContent whenever the view model emits a new state.
        val stateValue = kp.uiState().collectAsState().value
        val viewState = stateValue.viewState
        when (stateValue.marker) {
            is UpdateSuccess, is EmptyValues -> ConsentScreen(
                viewState = viewState,
                onBackPressed = {
                    requireActivity().finishAffinity()
                },
                onTermsAndConditionsClicked = {
                    kp.appendToTermsUrl("#terms_and_conditions")
                },
                onPrivacyPolicyClicked = {
                    kp.appendToTermsUrl("#privacy_policy")
                },
                onOptionalPrivacyPolicyClicked = {
                    kp.appendToTermsUrl("#app_usage_tracking_policy")
                },
                onProcessingOfHealthDataClicked = {
                    kp.appendToTermsUrl("#health_data_processing_policy")
                },
                onContactLinkClicked = {
                    kp.navigationEvents.tryEmit(NavigationEvent.EmailEvent(it))
                },
                onConsentChecked = { item, isChecked ->
                    kp.viewModelScope.launch(kp.dispatcher) {
                        // postConsentAttributes runs in viewModelScope on the view model's
                        // dispatcher, so the update is not tied to this composition.
                        kp.postConsentAttributes(item, isChecked)
                    }
                },
                onDeleteAccountClick = {
                    kp.navigationEvents.tryEmit(NavigationEvent.DeleteAccount)
                }
            )

            is Loading -> ContentLayout()

            is Failure -> {
                // Failure renders no content; it only shows the error message during composition.
                syncApi.showErrorRes(R.string.error_generic_message)
            }
        }
    }
}
