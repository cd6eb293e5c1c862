package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvavia.diga.R
import com.garvavia.google_fit.ui.openTerms

class GoogleFitSettingsViewModel(
    dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
    syncManager: SyncManager,
    savedStateHandle: SavedStateHandle,
    appEventLogger: AppEventLogger
) : BaseViewModel<GoogleFitViewState>(logger) {
    /**
     * Read once at construction; the CTA text chosen below follows this value.
     */
    var googleFitEnabled = syncManager.storage.isGoogleFitConnected()
    val uiEvents = Channel<GoogleFitCommand>(Channel.BUFFERED)
    val uiEffects = Channel<SettingsEffect>(Channel.BUFFERED)

    /** The screen's state (the button's text, shown as a sheet or not). */
    val uiState: MutableStateFlow<StateValue<GoogleFitViewState>> get() = state

    init {
        // A missing "isModal" argument is treated as false, not shown from a modal.
        val shownFromModal: Boolean = savedStateHandle["isModal"] ?: false
        val ctaRes = if (googleFitEnabled) {
            R.string.google_fit_cta_disable
        } else {
            R.string.google_fit_cta_enable
        }
        state = MutableStateFlow(
            StateValue(
                GoogleFitViewState(
                    googleFitButtonText = ctaRes,
                    isModal = shownFromModal
                ),
                InitialStatus
            )
        )
        // Launched after state is assigned, so the coroutine never sees it unset.
        viewModelScope.launch(dispatcher) { GoogleFitInitCoroutine(appEventLogger)() }
    }

    /**
     * The button: connects Google Fit when it is off (the screen asks for the account's permission
     * first), disconnects it when it is on; the button then offers the opposite.
     */
    fun onGoogleFitToggled() {
        googleFitEnabled = !googleFitEnabled
        updateState {
            it.copy(data = it.data.copy(googleFitButtonText = if (googleFitEnabled) R.string.google_fit_cta_disable else R.string.google_fit_cta_enable))
        }
        uiEvents.trySend(if (googleFitEnabled) GoogleFitCommand.EnableGoogleFit else GoogleFitCommand.DisableGoogleFit)
    }

    fun onGoogleApiServicesClicked() = openTerms()

    fun onLimitedUsePolicyClicked() {
        uiEffects.trySend(NavigationEvent25.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes"))
    }
}
