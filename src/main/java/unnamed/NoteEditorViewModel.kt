package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.onboarding.OnboardingSummaryNavigation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The classic onboarding's summary (OnboardingSummaryFragment): greets the user by first name and
 * sends the answers (OnboardingSubmitAction, PostOnboardingInformationCoroutine); once they are
 * sent, the main screen follows.
 */
class NoteEditorViewModel(
    private val noteSource: FeaturesConfigRepository,
    @JvmField val navigator: AnalyticsTracker2,
    @JvmField val analytics: WeightUnitPreference,
    @JvmField val savedState: TimberLogger,
    @JvmField val eventSink: OnboardingRepository,
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : BaseViewModel<NoteEditorState>(savedState) {

    private val stateFlow = ChannelFactory.createDropOldestChannel<OnboardingSummaryNavigation>()

    /** Where the screen goes next, once per event. */
    val navigation: Flow<OnboardingSummaryNavigation> get() = stateFlow

    fun currentState(): StateFlow<StateValue<NoteEditorState>> = state

    fun stateFlow(): MutableStateFlow<StateValue<NoteEditorState>> = state

    /** Sends the answers in this view model's scope, so leaving the summary cancels the post. */
    fun post(coroutine: PostOnboardingInformationCoroutine) {
        viewModelScope.launch(dispatcher) { coroutine() }
    }

    /** The answers sent: on to the main screen; not sent: the summary shows the error. */
    fun onOnboardingSubmitted(success: Boolean) {
        if (success) {
            state.value = stopLoading(state.value)
            stateFlow.trySend(OnboardingSummaryNavigation.ToMainScreen)
        } else {
            state.value = state.value.toError()
        }
    }

    init {
        state = MutableStateFlow(
            StateValue(
                NoteEditorState(
                    text = initialText()
                ),
                EmptyValues
            )
        )
    }

    /**
     * Falls back to an empty string when there is no cached configuration or first name. Otherwise
     * the first name is returned trimmed.
     */
    private fun initialText(): String {
        val user = noteSource.getCachedConfiguration()
        return user?.firstName?.trim().orEmpty()
    }
}
