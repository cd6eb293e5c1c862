package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** MandatoryConsentFragment's and the sign-up's name for the same view model. */
typealias TermsConsentViewModel = MandatoryConsentViewModel

/**
 * The mandatory consent after a log-in whose features configuration asks for terms
 * (com.garvavia.mandatory_consent.MandatoryConsentViewModel, written from its callers): the terms,
 * the privacy policy and the processing of health data must each be ticked before the action
 * button is on; accepting stores the version and URL of the terms loaded here
 * (SaveAllConditionsContinuation) and sends the acceptance (TermsRepository.prefetchTerms); then the
 * features configuration decides home or the onboarding (collectAllConditionsAccepted). The sign-up's
 * consent page (SignUpPermissionsContent) has it too: there the version is kept while the consents are
 * given (saveAllConditionsAccepted) and sent with the sign-up, there being no account yet.
 */
@HiltViewModel
class MandatoryConsentViewModel @Inject constructor(
    private val context: Context,
    logger: LogWriter,
    val dispatcher: CoroutineDispatcher,
    val consentRepository: TermsRepository,
    val features: FeaturesConfigRepository,
) : BaseViewModel<MandatoryConsentViewState>(logger) {

    /** Set once the terms are loaded; the terms' links are opened under it. */
    var termsBaseUrl: String? = null

    /** The screen's one-off events: the links to open, back, the consent given (home: CloseEvent, onboarding: RefreshEvent). */
    val events = ChannelFactory.createDropOldestChannel<NavigationEvent7>()

    /** The screen's messages: a failed acceptance (ViewAction.ShowBulletin, ErrorCollector). */
    internal val actions = ChannelFactory.createDropOldestChannel<ViewAction>()

    /** The sign-up's consent page's texts (SignUpPermissionsContent writes them). */
    val consentUiState = MutableStateFlow(SignUpConsentUiState())

    init {
        state = MutableStateFlow(
            StateValue(
                MandatoryConsentViewState(
                    termsAndConditionsDescription = linkText(
                        R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_text_with_link,
                        R.string.diga_sign_up_mandatory_permissions_checkbox_termsandconditions_link,
                        false,
                    ),
                    privacyPolicyDescription = linkText(
                        R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_text_with_link,
                        R.string.diga_sign_up_mandatory_permissions_checkbox_privacypolicy_link,
                        false,
                    ),
                    revokeConsentDescription = linkText(
                        R.string.diga_sign_up_mandatory_permissions_checkbox_processdata_text_with_link,
                        R.string.diga_sign_up_mandatory_permissions_checkbox_processdata_link,
                        false,
                    ),
                ),
                LoadingState(),
            )
        )
        viewModelScope.launch(dispatcher) {
            // The tenant as LoginViewModel3 defaults it; the terms' title is their base URL.
            val baseUrl = runSafely {
                consentRepository.fetchTermsTitle(TenantRegion.ODIGA.tenantId, Locale.getDefault().language)
            }
            baseUrl.onSuccess { termsBaseUrl = it }
            updateState { it.copy(status = if (baseUrl.isSuccess) UpdateSuccess(false) else ErrorState()) }
        }
    }

    /** The text of [textRes] with the text of [linkRes] in it as its link, found as written or, with [ignoreCase], in any case. */
    fun linkText(textRes: Int, linkRes: Int, ignoreCase: Boolean): TermsClickableDescription {
        val text = context.getString(textRes)
        val link = context.getString(linkRes)
        val start = text.indexOf(link, ignoreCase = ignoreCase).coerceAtLeast(0)
        return TermsClickableDescription(text, start, if (text.contains(link, ignoreCase)) start + link.length else start)
    }

    fun updateState(state: SignUpConsentTexts) = consentUiState.update { it.copy(content = state) }

    /** The sign-up's consents given: the version and URL of the terms loaded here are kept, as the sign-up sends them. */
    fun saveAllConditionsAccepted() {
        viewModelScope.launch(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            (SaveAllConditionsContinuation(this@MandatoryConsentViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /** The sign-up's consents taken back: the kept version and URL go. */
    fun removeAllConditionsAccepted() = RemoveAllConditionsAcceptedJob(this).run()

    private fun check(change: (MandatoryConsentViewState) -> MandatoryConsentViewState) = updateState { value ->
        val next = change(value.data)
        value.copy(
            data = next.copy(
                shouldEnableActionButton = next.termsAndConditionsChecked && next.privacyPolicyChecked && next.revokeConsentChecked,
            )
        )
    }

    fun onTermsAndConditionsClicked(checked: Boolean) = check { it.copy(termsAndConditionsChecked = checked) }

    fun onPrivacyPolicyClicked(checked: Boolean) = check { it.copy(privacyPolicyChecked = checked) }

    fun onRevokeConsentClicked(checked: Boolean) = check { it.copy(revokeConsentChecked = checked) }

    private fun openTermsLink(path: String) {
        termsBaseUrl?.let { events.trySend(NavigationEvent7.NavigateToBrowser(it + path)) }
    }

    fun onTermsAndConditionsLinkClicked() = openTermsLink("#terms_and_conditions")

    fun onPrivacyPolicyLinkClicked() = openTermsLink("#privacy_policy")

    fun onRevokeConsentLinkClicked() = openTermsLink("#health_data_processing_policy")

    fun onActionButtonClicked() {
        if (!state.value.data.shouldEnableActionButton) return
        viewModelScope.launch(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            (SaveAllConditionsContinuation(this@MandatoryConsentViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
            // A failed acceptance stays on the screen; else home or the onboarding.
            collectAllConditionsAccepted()
        }
    }

    fun onBackPressed() {
        events.trySend(NavigationEvent7.DismissEvent)
    }
}
