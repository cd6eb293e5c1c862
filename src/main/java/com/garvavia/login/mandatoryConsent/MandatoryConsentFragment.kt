package com.garvavia.login.mandatoryConsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ConsentSection
import unnamed.ExternalNavigationHandler
import unnamed.FitbitRepository
import unnamed.HiltMandatoryConsentFragmentBase
import unnamed.TermsConsentViewModel
import unnamed.ThemedDialogContent
import unnamed.ToastPresenter

@AndroidEntryPoint
internal class MandatoryConsentFragment : HiltMandatoryConsentFragmentBase() {
    @Inject
    lateinit var viewModelFactory: FitbitRepository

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
            // The composition is tied to the view lifecycle, not the fragment lifecycle. A
            // fragment on the back stack can outlive its view, so disposing on view destruction
            // stops the old composition from lingering.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // hiltViewModel() is called inside setContent, so the instance comes from the
            // ViewModel store and outlives recompositions and configuration changes.
            setContent { ConsentContent(hiltViewModel()) }
        }
        return composeView
    }

    @Composable
    fun ConsentContent(viewModel: TermsConsentViewModel) {
        // Reading the collected value here makes every state emission recompose the consent
        // section.
        val state = viewModel.state.collectAsState().value
        ThemedDialogContent(false) {
            val consentState = state.data

            // The section holds no consent state of its own. Checkbox flags and texts come from
            // the ViewModel state, and every click is passed back to it. The revoke row shows
            // healthDataText.
            ConsentSection(
                headerTitle = R.string.login_mandatory_permissions_title,
                subtitle = R.string.login_mandatory_permissions_header,
                termsAccepted = consentState.termsAccepted,
                privacyAccepted = consentState.privacyAccepted,
                marketingAccepted = consentState.marketingAccepted,
                showRevokeConsent = consentState.showRevokeConsent,
                termsTexts = consentState.termsText,
                privacyTexts = consentState.privacyText,
                revokeTexts = consentState.healthDataText,
                onTermsClick = viewModel::onTermsAndConditionsClicked,
                onTermsLinkClick = viewModel::onTermsAndConditionsLinkClicked,
                onPrivacyClick = viewModel::onPrivacyPolicyClicked,
                onPrivacyLinkClick = viewModel::onPrivacyPolicyLinkClicked,
                onRevokeClick = viewModel::onRevokeConsentClicked,
                onRevokeLinkClick = viewModel::onRevokeConsentLinkClicked,
                onAccept = viewModel::onActionButtonClicked,
                onBack = viewModel::onBackPressed
            )
        }
    }
}
