/*
 * Hosts the mandatory consent screen in a fragment whose view is a ComposeView. The composable
 * gets a TermsConsentViewModel through hiltViewModel and renders ConsentSection from that view
 * model's state. Two effects connect the view model's outputs to the fragment, and each receives
 * the fragment itself. One collects events into MandatoryConsentEventCollector, and the other
 * hands the actions to ObserveEventsContinuation6. Both are bound to the view's STARTED state.
 */
package com.garvavia.login.mandatoryConsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ConsentSection
import unnamed.ExternalNavigationHandler
import unnamed.ConsentNavigator
import unnamed.HiltMandatoryConsentFragmentBase
import unnamed.MandatoryConsentEventCollector
import unnamed.ObserveEventsContinuation6
import unnamed.TermsConsentViewModel
import unnamed.ThemedDialogContent
import unnamed.ToastPresenter

@AndroidEntryPoint
internal class MandatoryConsentFragment : HiltMandatoryConsentFragmentBase() {
    @Inject
    lateinit var viewModelFactory: ConsentNavigator

    @Inject
    lateinit var navController: ToastPresenter

    @Inject
    lateinit var analyticsTracker: ExternalNavigationHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is tied to the view's lifecycle rather than the fragment's. It is
            // disposed when the view is destroyed, for example when the fragment goes to the back
            // stack, and is built again in the next onCreateView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // hiltViewModel is called inside the composition, so recompositions get the instance
            // held by the view-model store owner rather than a new one.
            setContent { ConsentContent(hiltViewModel<TermsConsentViewModel>()) }
        }
        return composeView
    }

    @Composable
    fun ConsentContent(viewModel: TermsConsentViewModel) {
        // collectAsState starts from the flow's current value and triggers a recomposition on
        // every new one. The .value read gives the state used for this composition.
        val state = viewModel.state.collectAsState().value
        // The view model's events while the view is started: links, back, home or onboarding.
        LaunchedEffect(viewModel) {
            // The effect is keyed on the view model, so it starts once per instance and is not
            // relaunched on recomposition. repeatOnLifecycle cancels the collection when the view
            // stops and starts a new one when it starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(MandatoryConsentEventCollector(this@MandatoryConsentFragment))
            }
        }
        // Its messages (a failed acceptance) as the error bulletin.
        LaunchedEffect(viewModel) {
            // It uses the same key as the effect above, so both effects start with the view model
            // and are cancelled when the composition is disposed.
            ObserveEventsContinuation6(Lifecycle.State.STARTED, viewModel.actions, this@MandatoryConsentFragment)
        }
        ThemedDialogContent(false) {
            // data is read from the state collected above, so each recomposition passes the latest
            // flags and texts down to the section.
            val consentState = state.data

            // The section holds no consent state of its own. Checkbox flags and texts come from
            // the ViewModel state, and every click is passed back to it. The revoke row shows
            // the health data text (revokeConsentDescription).
            ConsentSection(
                title = R.string.login_mandatory_permissions_title,
                description = R.string.login_mandatory_permissions_header,
                termsAndConditionsChecked = consentState.termsAndConditionsChecked,
                privacyPolicyChecked = consentState.privacyPolicyChecked,
                revokeConsentChecked = consentState.revokeConsentChecked,
                actionButtonEnabled = consentState.shouldEnableActionButton,
                termsAndConditionsDescription = consentState.termsAndConditionsDescription,
                privacyPolicyDescription = consentState.privacyPolicyDescription,
                revokeConsentDescription = consentState.revokeConsentDescription,
                onTermsAndConditionsClicked = viewModel::onTermsAndConditionsClicked,
                onTermsAndConditionsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
                onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
                onPrivacyPolicyLinkClicked = viewModel::onPrivacyPolicyLinkClicked,
                onRevokeConsentClicked = viewModel::onRevokeConsentClicked,
                onRevokeConsentLinkClicked = viewModel::onRevokeConsentLinkClicked,
                onActionButtonClicked = viewModel::onActionButtonClicked,
                onBackClicked = viewModel::onBackPressed
            )
        }
    }
}
