package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DigaViewModel(
    val repository: PrescriptionRepository,
    userDataStorage: UserDataStorage,
    private val resourceProvider: AnalyticsTracker,
    logger: Logger2,
    private val sessionManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DigaUiState>(logger) {

    // Nothing in this screen reads it; its type is not told by the code.
    var startDigaScreen: Any? = null

    /** The DiGA the code is for; the screen sets it from the DiGA list by [digaId]. */
    lateinit var diGA: DiGA

    /**
     * Construction fails at once if the navigation arguments lack digaId, so the view model never
     * holds a placeholder id.
     */
    val digaId: Long = savedStateHandle["digaId"]
        ?: throw IllegalArgumentException("Missing required digaId bundle argument")

    // A value of -1 is treated as no prescription number
    val prescriptionNumber: Int? = savedStateHandle.get<Int?>("prescriptionNumber")
        ?.takeIf { it != -1 }

    var enteredCode: String = ""
        private set
    private val _eventChannel = ChannelFactory.createDropOldestChannel<LoadEvent>()
    val eventChannel: EventChannel<LoadEvent> get() = _eventChannel

    init {
        // Starts from DigaUiState() in EmptyValues until updateState publishes a status.
        state = MutableStateFlow(StateValue(DigaUiState(), EmptyValues))
    }

    fun updateState(status: StateResult, errorRes: Int?) {
        val stateFlow = state as MutableStateFlow<StateValue<DigaUiState>>
        val value = state.value
        // Submit is enabled only when the trimmed code is exactly 16 characters and status is not
        // loading; a 17-character code or an entry made only of spaces keeps it disabled.
        val uiState = state.value.data.copy(
            prescriptionNumber = prescriptionNumber,
            errorRes = errorRes,
            isSubmitEnabled = enteredCode.trim().length == 16 && status !is LoadingState,
        )
        stateFlow.value = value.copy(uiState, status)
    }

    /** A new entry clears the shown error; the submit button follows the entry's length. */
    fun onAccessCodeChanged(code: String) {
        enteredCode = code
        updateState(state.value.status as? StateResult ?: EmptyValues, null)
    }

    /** Only an enabled submit sends the code: a code of the wrong length never reaches the licence service. */
    fun onNextButtonClick() {
        if (!state.value.data.isSubmitEnabled) return
        viewModelScope.launch { OnNextButtonClickAction(this@DigaViewModel)() }
    }

    /** Any other failure than a refused code shows the general error. */
    fun handleError(error: Throwable) = updateState(ErrorState(error), R.string.diga_code_redemption_error_other)
}
