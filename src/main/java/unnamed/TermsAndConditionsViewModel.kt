package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel (
    logger: Logger2,
    ioDispatcher: CoroutineDispatcher,
    private val termsRepository: FeaturesConfigCache,
    private val analytics: LocaleProvider,
    private val navigator: TermsRepository
) : BaseViewModel<TermsState>(logger) {

    val eventChannel = Channel<TermsEvent>(Channel.BUFFERED)

    /**
     * Stays uninitialised until the launch below finishes, so readers must check isInitialized
     * first.
     */
    lateinit var termsAndConditionsBaseUrl: String

    /** The screen's state: the terms' base URL once loaded, and the status of loading it. */
    val uiState: StateFlow<StateValue<TermsState>> get() = state

    init {
        state = MutableStateFlow(StateValue(TermsState.INITIAL, LoadingState()))

        viewModelScope.launch(ioDispatcher) {
            // The tenant kept at log-in, else the UK's; the terms' title is their base URL.
            val tenantId = termsRepository.tenantId() ?: TenantRegion.UK.tenantId
            runSafely { navigator.fetchTermsTitle(tenantId, analytics.locale().language) }
                .onSuccess { baseUrl ->
                    // Set before the state update, so openTermsLink can use the URL once success
                    // is reported.
                    termsAndConditionsBaseUrl = baseUrl
                    updateState { it.copy(data = it.data.copy(baseUrl = baseUrl), status = UpdateSuccess(false)) }
                }
                .onFailure { error -> updateState { it.copy(status = ErrorState(error)) } }
        }
    }

    fun openTermsLink(path: String) {
        if (::termsAndConditionsBaseUrl.isInitialized) {
            // Base URL and path are joined as-is.
            eventChannel.trySend(TermsEvent.OpenUrl(termsAndConditionsBaseUrl + path))
        }
    }

    fun onTermsAndConditionsClicked() = openTermsLink("#terms_and_conditions")

    fun onPrivacyPolicyClicked() = openTermsLink("#privacy_policy")

    fun onProcessingOfHealthDataClicked() = openTermsLink("#health_data_processing_policy")

    /** The contact address in the screen's text: written to by e-mail. */
    fun onContactLinkClicked(link: String) {
        eventChannel.trySend(TermsEvent.ContactLink(link))
    }

    fun onDeleteAccountClick() {
        eventChannel.trySend(TermsEvent.DeleteAccount)
    }
}
