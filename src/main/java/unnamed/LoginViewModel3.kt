package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel3(
    sharedPreferenceHelper: TimberLogger,
    val workManager: CoroutineDispatcher,
    remoteConfigFeaturesHelper: FeaturesConfigCache,
    val localeContext: LocaleContext,
    val termsRepository: TermsRepository,
    val tenantOkHttpClient: PostUserAttributes,
    val consentsRepository: FeaturesConfigRepository,
) :
    BaseViewModel<TermsAndConditionsViewState>(sharedPreferenceHelper) {

    lateinit var termsAndConditionsBaseUrl: String

    /** The screen's way on: a part of the terms to read, the contact address, the account's deletion. */
    val navigationEvents = MutableSharedFlow<Any>(extraBufferCapacity = 7)

    /** How sending a changed optional consent ended. */
    val resultChannel = MutableSharedFlow<TermsResult>(extraBufferCapacity = 7)

    val tenantId: Int

    val dispatcher: CoroutineDispatcher get() = workManager

    init {
        // Uses the ODIGA tenant when no saved version exists.
        tenantId = remoteConfigFeaturesHelper.tenantId() ?: TenantRegion.ODIGA.tenantId
        // State is set before the two launches below, so the coroutines they start find it already
        // assigned.
        state = MutableStateFlow(
            StateValue(
                TermsAndConditionsViewState(),
                LoadingState()
            )
        )
        viewModelScope.launch(workManager) { showOptionalConsents(consentsRepository.getConfigOrFetch()) }
        viewModelScope.launch(workManager) { fetchTermsBaseUrl() }
    }

    fun uiState(): StateFlow<StateValue<TermsAndConditionsViewState>> = state

    /** The terms' title is their base URL; the screen shows once it is loaded, or its error. */
    private suspend fun fetchTermsBaseUrl() {
        runSafely { termsRepository.fetchTermsTitle(tenantId, localeContext.getLocale().language) }
            .onSuccess { baseUrl ->
                termsAndConditionsBaseUrl = baseUrl
                updateState { it.copy(status = UpdateSuccess(false)) }
            }
            .onFailure { error -> updateState { it.copy(status = ErrorState(error)) } }
    }

    /**
     * The optional consents as the account's features configuration has them: the usage tracking
     * policy (on while the latest policy is the one accepted) where there is one, and the doctor's
     * report.
     */
    private fun showOptionalConsents(config: FeaturesConfiguration?) {
        val consents = listOfNotNull(
            config?.latestAppUsageTrackingPolicy?.let { ConsentAppUseTracking(it, it == config.acceptedAppUsageTrackingPolicy) },
            ConsentDoctorReport(config?.consentSendingDrReports == "YES"),
        )
        updateState { it.copy(data = it.data.copy(optionalConsents = consents)) }
    }

    /**
     * Sends the changed consent as its user attribute (the accepted policy's version, or YES/NO),
     * then reads the configuration again; either failing reports an error.
     */
    suspend fun postConsentAttributes(consent: ConsentItem, checked: Boolean) {
        runSafely {
            tenantOkHttpClient.execute(mapOf(consent.attributeKey to if (checked) consent.checkedValue else consent.uncheckedValue))
            consentsRepository.fetchConfiguration()
        }.onSuccess {
            showOptionalConsents(it)
            resultChannel.emit(TermsResult.Success)
        }.onFailure {
            resultChannel.emit(TermsResult.Error)
        }
    }

    fun appendToTermsUrl(s: String) {
        // Until termsAndConditionsBaseUrl is set, calls are ignored instead of throwing on an
        // uninitialized property.
        if (::termsAndConditionsBaseUrl.isInitialized) {
            navigationEvents.tryEmit(InAppBrowserTabEvent(termsAndConditionsBaseUrl + s))
        }
    }
}
