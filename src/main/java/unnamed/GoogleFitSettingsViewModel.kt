package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvavia.diga.R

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
    val uiEvents = Channel<Int>()
    val uiEffects = Channel<SettingsEffect>()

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
                    ctaTextRes = ctaRes,
                    shownFromModal = shownFromModal
                ),
                InitialStatus
            )
        )
        // Launched after state is assigned, so the coroutine never sees it unset.
        viewModelScope.launch(dispatcher, block = GoogleFitInitCoroutine(appEventLogger))
    }
}
