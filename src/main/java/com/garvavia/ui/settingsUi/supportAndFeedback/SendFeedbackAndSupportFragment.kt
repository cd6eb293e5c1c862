/*
 * Shows the feedback form as Compose content inside a fragment and sends one-off events from its
 * view model back to the fragment. FeedbackScreen is drawn from the view model's UI state, and its
 * back, text-edit and send actions go to view-model methods. The uiEvents and supportUiEvents
 * streams are each collected in their own coroutine by a collector given this fragment. Destroying
 * the view lifecycle disposes the composition, which cancels both collections.
 */
package com.garvavia.ui.settingsUi.supportAndFeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.SharedFlow
import unnamed.BaseSendFeedbackAndSupportFragment
import unnamed.FeedbackCollector2
import unnamed.FeedbackScreen
import unnamed.SupportAndFeedbackViewModel
import unnamed.SupportFeedbackCollector
import unnamed.ToastPresenter
import unnamed.SupportUiEvent
import unnamed.UiEvent

class SendFeedbackAndSupportFragment : BaseSendFeedbackAndSupportFragment() {

    var viewModelFactory: ToastPresenter? = null

    internal val viewModel by lazy<SupportAndFeedbackViewModel> {
        ViewModelProvider(this)[SupportAndFeedbackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Tying disposal to viewLifecycleOwner rather than to the fragment ends the composition
        // and its effects with each view, so a recreated view starts fresh collections.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        composeView.setContent {
            val viewModel: SupportAndFeedbackViewModel = hiltViewModel()
            // collectAsState subscribes to uiState and recomposes FeedbackScreen on each new
            // emission; value is the current snapshot.
            val feedbackScreenState = viewModel.uiState.collectAsState().value

            FeedbackScreen(
                screenState = feedbackScreenState,
                onNavigateBack = viewModel::navigateBack,
                onSetFeedbackText = viewModel::setFeedbackText,
                onSendButtonClicked = viewModel::onSendButtonClicked
            )

            // Keyed on Unit, the effects start once per composition and are not restarted by
            // recomposition. They are kept separate because each collect suspends indefinitely, so
            // one coroutine would never reach the second stream.
            LaunchedEffect(Unit) {
                collectFeedbackFlow(this@SendFeedbackAndSupportFragment, viewModel.uiEvents)
            }

            LaunchedEffect(Unit) {
                collectSupportFlow(this@SendFeedbackAndSupportFragment, viewModel.supportUiEvents)
            }

        }

        return composeView
    }

    companion object {
        // Shared flows never complete, so these collections only end when cancelled.
        private suspend fun collectFeedbackFlow(
            fragment: SendFeedbackAndSupportFragment,
            uiEvents: SharedFlow<UiEvent?>
        ): Unit =
            uiEvents.collect(FeedbackCollector2(fragment))

        private suspend fun collectSupportFlow(
            fragment: SendFeedbackAndSupportFragment,
            supportUiEvents: SharedFlow<SupportUiEvent?>
        ): Unit =
            supportUiEvents.collect(SupportFeedbackCollector(fragment))
    }
}
