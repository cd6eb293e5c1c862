package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeatureTogglesViewModel(
    val repository: PrescriptionRepository,
    val logger: Logger2,
    val analytics: AnalyticsTracker,
    val featureTogglesProvider: FeatureToggleSync
) : BaseViewModel<FeatureTogglesState>(logger) {

    val stateFlow = ChannelFactory.createDropOldestChannel<DiGA>()

    init {
        // The initial state is FeatureTogglesState(0) with an empty history.
        state = MutableStateFlow(
            StateValue(
                FeatureTogglesState(0),
                EmptyValues
            )
        )
    }

    /** The patient's DiGAs as the licence service lists them; a failed load shows as an error state. */
    fun loadDiGAs() {
        updateState { it.toLoading() }
        viewModelScope.launch {
            runSafely { repository.fetchDigaList() }
                .onSuccess { diGAs -> updateState { it.copy(data = it.data.copy(diGAs = diGAs)).toLoaded() } }
                .onFailure { error -> updateState { it.toError(error) } }
        }
    }

    /** The DiGA at [index] is the one the patient enters a code for; the screen follows [stateFlow]. */
    fun onDiGASelected(index: Int) {
        updateState { it.copy(data = it.data.copy(selectedIndex = index)) }
        stateFlow.trySend(state.value.data.diGAs[index])
    }
}
