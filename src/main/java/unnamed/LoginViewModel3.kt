package unnamed

class LoginViewModel3(
    sharedPreferenceHelper: TimberLogger,
    val workManager: CoroutineDispatcher,
    remoteConfigFeaturesHelper: FeaturesConfigCache,
    val localeContext: LocaleContext,
    val termsRepository: TermsRepository,
    val tenantOkHttpClient: SuspendPipeline,
    val consentsRepository: FeaturesConfigRepository,
    val tenantConfigCache: SettingsCache,
    val accessTokenProvider: AccessTokenProvider,
) :
    BaseViewModel<TermsAndConditionsViewState>(sharedPreferenceHelper) {

    lateinit var termsAndConditionsBaseUrl: String

    val _navigationEvents = SharedFlows.create(7, null)

    val apiService = SharedFlows.create(7, null)

    val tenantId: Int

    init {
        // Uses the ODIGA tenant when no saved version exists.
        tenantId = remoteConfigFeaturesHelper.getSavedVersion() ?: TenantRegion.ODIGA.tenantId
        // State is set before the two launches below, so the coroutines they start find it already
        // assigned.
        state = MutableStates.create(
            StateValue(
                TermsAndConditionsViewState(),
                LoadingState.Loading()
            )
        )
        ResponseMapper.launchWithDefaults(ViewModelScopes.get(this), workManager, null, TermsObserveLambda(this, null), 2)
        ResponseMapper.launchWithDefaults(ViewModelScopes.get(this), workManager, null, TermsConfigFetchLambda(this, null), 2)
    }

    fun appendToTermsUrl(s: String) {
        // Until termsAndConditionsBaseUrl is set, calls are ignored instead of throwing on an
        // uninitialized property.
        if (::termsAndConditionsBaseUrl.isInitialized) {
            apiService.j(InAppBrowserTabEvent(termsAndConditionsBaseUrl + s))
        }
    }
}
