package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import com.garvavia.diga.R

/**
 * What the sign-up's consent page (SignUpPermissionsContent, MandatoryPermissionsFragment's content) hands
 * to its host; written from the page's calls.
 */
interface SignUpCallbacks {
    /** The page is shown. */
    fun onPermissionsShown(accepted: MutableState<Boolean>)

    /** The consents were given ([accepted] true) or taken back. */
    fun onCheckBoxChanged(viewModel: TermsConsentViewModel, accepted: MutableState<Boolean>)

    /** A link of the terms to open in the browser. */
    fun openLink(url: String)

    /** The page's continue, with the consents given. */
    fun onConsentGiven()

    /** Back from the page. */
    fun onBack()

    /** The terms could not be loaded. */
    fun onTermsError()
}

/** The linked texts of the three consents. */
data class SignUpConsentTexts(
    val termsText: TermsClickableDescription = TermsClickableDescription(),
    val privacyText: TermsClickableDescription = TermsClickableDescription(),
    val processDataText: TermsClickableDescription = TermsClickableDescription(),
)

/** The sign-up consent page's state: its texts. */
data class SignUpConsentUiState(val content: SignUpConsentTexts = SignUpConsentTexts())

/**
 * The sign-up's consents: the terms with the privacy policy and the processing of health data, each
 * ticked on [viewModel], which loads the terms they are given to; [accepted] is whether all are given to
 * terms it loaded, and only then the page's continue is on.
 */
@Composable
fun SignUpPermissionsScreen(
    uiState: SignUpConsentUiState,
    viewModel: TermsConsentViewModel,
    callbacks: SignUpCallbacks,
    accepted: MutableState<Boolean>,
) {
    val state = viewModel.state.collectAsState().value
    val consent = state.data
    val given = consent.shouldEnableActionButton && state.status is UpdateSuccess
    SideEffect { accepted.value = given }
    ConsentSection(
        title = R.string.diga_sign_up_mandatory_permissions_title,
        description = R.string.login_mandatory_permissions_header,
        progress = consent.progress,
        termsAndConditionsChecked = consent.termsAndConditionsChecked,
        privacyPolicyChecked = consent.privacyPolicyChecked,
        revokeConsentChecked = consent.revokeConsentChecked,
        actionButtonEnabled = given,
        termsAndConditionsDescription = uiState.content.termsText,
        privacyPolicyDescription = uiState.content.privacyText,
        revokeConsentDescription = uiState.content.processDataText,
        onTermsAndConditionsClicked = viewModel::onTermsAndConditionsClicked,
        onTermsAndConditionsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
        onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
        onPrivacyPolicyLinkClicked = viewModel::onPrivacyPolicyLinkClicked,
        onRevokeConsentClicked = viewModel::onRevokeConsentClicked,
        onRevokeConsentLinkClicked = viewModel::onRevokeConsentLinkClicked,
        onActionButtonClicked = callbacks::onConsentGiven,
        onBackClicked = viewModel::onBackPressed,
    )
}

/** The view model's links and back go to the page's host. */
suspend fun TermsConsentViewModel.observeNavigation(callbacks: SignUpCallbacks) = events.collect { event ->
    when (event) {
        is NavigationEvent7.NavigateToBrowser -> callbacks.openLink(event.url)
        NavigationEvent7.DismissEvent -> callbacks.onBack()
        else -> Unit
    }
}

/** Terms that could not be loaded are told to the page's host. */
suspend fun TermsConsentViewModel.observeErrors(callbacks: SignUpCallbacks) {
    state.collect { value -> if (value.status is ErrorState) callbacks.onTermsError() }
}
