package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel (
    logger: Logger2,
    ioDispatcher: CoroutineDispatcher,
    private val termsRepository: FeaturesConfigCache,
    private val analytics: LocaleProvider,
    private val navigator: TermsRepository
) : BaseViewModel<TermsState>(logger) {

    private val eventChannel = Channel<Any>()

    /**
     * Stays uninitialised until the launch below finishes, so readers must check isInitialized
     * first.
     */
    lateinit var termsAndConditionsBaseUrl: String

    init {
        state = MutableStateFlow(StateValue(TermsState.INITIAL, LoadingState()))

        viewModelScope.launch(ioDispatcher) {
            val baseUrl = termsRepository.getTermsBaseUrl()
            // A null version info leaves latestTermsVersion null in the state.
            val latestTermsInfo = termsRepository.getTermsAndConditionsVersion()

            // Set before the state update, so openTermsLink can use the URL once loading is
            // reported.
            termsAndConditionsBaseUrl = baseUrl
            state.value.data.copy(
                baseUrl = baseUrl,
                latestTermsVersion = latestTermsInfo?.latest_version
            ).also {
                setLoading(it)
            }
        }
    }

    fun openTermsLink(path: String) {
        if (::termsAndConditionsBaseUrl.isInitialized) {
            // Base URL and path are joined as-is. trySend on this rendezvous channel drops the
            // event when no receiver is waiting.
            eventChannel.trySend(OpenUrlEvent(termsAndConditionsBaseUrl + path))
        }
    }
}
