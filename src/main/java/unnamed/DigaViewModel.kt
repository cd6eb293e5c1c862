package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow

class DigaViewModel(
    private val repository: PrescriptionRepository,
    userDataStorage: UserDataStorage,
    private val resourceProvider: AnalyticsSink,
    logger: Logger2,
    private val sessionManager: SessionManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DigaUiState>(logger) {

    var startDigaScreen: StateHolder<GraphNavigator3>? = null

    /**
     * Construction fails at once if the navigation arguments lack digaId, so the view model never
     * holds a placeholder id.
     */
    val digaId: Long = savedStateHandle["digaId"]
        ?: throw IllegalArgumentException("Missing required digaId bundle argument")

    // A value of -1 is treated as no prescription number
    private val prescriptionNumber: Int? = savedStateHandle.get<Int?>("prescriptionNumber")
        ?.takeIf { it != -1 }

    private var enteredCode: String = ""
    private val _eventChannel = AppNavigatorImpl.createDropOldestChannel<ActiveNeuronId>()

    init {
        // Starts from DigaUiState(0) in InitialState until updateState publishes a status.
        state = MutableStateFlow(StateValue(DigaUiState(0), InitialState))
    }

    fun updateState(status: ActiveNeuronId, prescriptionNumber: Int?) {
        val stateFlow = state as MutableStateFlow<StateValue<DigaUiState>>
        val value = state.value
        // Submit is enabled only when the trimmed code is exactly 16 characters and status is not
        // LoadingState(0); a 17-character code or an entry made only of spaces keeps it disabled.
        val uiState = state.value.data.copy(
            prescriptionNumber = prescriptionNumber,
            isSubmitEnabled = enteredCode.trim().length == 16 && status != LoadingState(0),
        )
        stateFlow.value = value.copy(uiState, status)
    }
}
