/*
 * Holds the feedback and support message screen: a view model keeping the draft in a state flow, a
 * factory building it from its navigation arguments, a collector turning errors into toasts, and
 * the composable that draws the form. The composable reads FeedbackScreenState and reports typing
 * and the send tap through callbacks that end in setFeedbackText and onSendButtonClicked. A send
 * runs in the view model's scope. Success goes out on uiEvents, and failure goes out on
 * supportUiEvents, which SupportFeedbackCollector shows as a toast.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The generated (Hilt) bases of the two support screens. */
typealias BaseSendFeedbackAndSupportFragment = SendFeedbackAndSupportBaseFragment
typealias BaseSupportAndFeedbackFragment = SupportAndFeedbackBaseFragment

/** What the send screen's message flow carries: a message was sent. */
typealias SupportEvent = UiEvent?

/** The send screen's errors. */
sealed interface SupportUiEvent {
    // The message is a string resource id, which the collector's Toast resolves.
    data class ShowError(@StringRes val message: Int) : SupportUiEvent
}

/** The message being written: feedback or a support request (the destination's isFeedback). */
data class FeedbackScreenState(val type: FeedbackType, val text: String = "", val sending: Boolean = false) {
    /** A blank message is not sent: the backend refuses it. */
    val canSend: Boolean get() = text.isNotBlank() && !sending
}

/** The feedback/support message screen: sends the message once, then leaves. */
class SupportAndFeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    private val sender: FeedbackSender,
    private val navigator: AppNavigator,
) : ViewModel() {
    /**
     * Only an explicit false under "isFeedback" picks SUPPORT; a missing argument or true gives
     * FEEDBACK.
     */
    private val state = MutableStateFlow(
        FeedbackScreenState(if (savedStateHandle.get<Boolean>("isFeedback") != false) FeedbackType.FEEDBACK else FeedbackType.SUPPORT)
    )
    val uiState: StateFlow<FeedbackScreenState> = state
    /**
     * Neither flow replays, so an event emitted while nothing collects is dropped; the one extra
     * buffer slot lets emit return without waiting on a slow collector.
     */
    private val sent = MutableSharedFlow<UiEvent?>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<UiEvent?> = sent
    private val errors = MutableSharedFlow<SupportUiEvent?>(extraBufferCapacity = 1)
    val supportUiEvents: SharedFlow<SupportUiEvent?> = errors

    fun setFeedbackText(text: String) = state.update { it.copy(text = text) }

    fun onSendButtonClicked() {
        val message = state.value
        // When canSend is false nothing happens, so a blank draft such as "   " or a second tap
        // while sending starts no request.
        if (!message.canSend) return
        // Setting sending before the launch disables the button (canSend turns false) until the
        // coroutine clears it.
        state.update { it.copy(sending = true) }
        viewModelScope.launch {
            // The state captured before the launch is what gets sent, so typing during the request
            // does not change the outgoing message.
            runCatching { sender.sendFeedback(FeedbackForm(message.text, message.type)) }
                .onSuccess { sent.emit(UiEvent.ShowToastWithMessage()) }
                .onFailure { errors.emit(SupportUiEvent.ShowError(R.string.error_generic_message)) }
            // This runs after either outcome, so the button comes back after a failure and the
            // unchanged draft can be sent again.
            state.update { it.copy(sending = false) }
        }
    }

    fun navigateBack() {
        navigator.value.navigateUp()
    }
}

/** Builds the screen's view model with its destination's arguments (isFeedback), on the screen's navigator. */
class SupportAndFeedbackViewModelFactory(private val sender: FeedbackSender, private val navigator: AppNavigator) : ViewModelProvider.Factory {
    /**
     * If any class other than SupportAndFeedbackViewModel is requested, cast throws
     * ClassCastException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.cast(SupportAndFeedbackViewModel(extras.createSavedStateHandle(), sender, navigator))!!
}

/**
 * Shows each ShowError as a short toast and ignores null values.
 */
class SupportFeedbackCollector(private val fragment: SendFeedbackAndSupportFragment) : FlowCollector<SupportUiEvent?> {
    override suspend fun emit(value: SupportUiEvent?) {
        if (value is SupportUiEvent.ShowError) {
            // requireContext throws when the fragment is not attached, so collection has to stay
            // within the fragment's attached lifetime.
            Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT).show()
        }
    }
}

@Composable
fun FeedbackScreen(
    screenState: FeedbackScreenState,
    onNavigateBack: () -> Unit,
    onSetFeedbackText: (String) -> Unit,
    onSendButtonClicked: () -> Unit,
) {
    // This one flag picks the feedback or the support strings for the title, the explanation and
    // the field label.
    val feedback = screenState.type == FeedbackType.FEEDBACK
    ModalSheetBackHandler(onBack = onNavigateBack)
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(if (feedback) R.string.feedback_title else R.string.support_title))
        Text(stringResource(if (feedback) R.string.feedback_explanation else R.string.support_explanation))
        OutlinedTextField(
            value = screenState.text,
            onValueChange = onSetFeedbackText,
            label = { Text(stringResource(if (feedback) R.string.feedback_textbox else R.string.support_textbox)) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).testTag("feedback_input"),
        )
        // The button is disabled whenever canSend is false, which is the same rule
        // onSendButtonClicked checks.
        Button(
            onClick = onSendButtonClicked,
            enabled = screenState.canSend,
            modifier = Modifier.fillMaxWidth().testTag("feedback_send"),
        ) { Text(stringResource(R.string.send)) }
    }
}
