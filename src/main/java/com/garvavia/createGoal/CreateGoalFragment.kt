/*
 * Hosts the goal-creation screen in a ComposeView and turns the view model's two channels into
 * navigation calls and toasts. Each channel gets its own coroutine tied to the view lifecycle, and
 * it collects only while the view is at least STARTED. The Compose screen receives the same view
 * model instance, so user input there drives the state and events observed here. The view model
 * sends on these channels after it creates a goal: navigation events go to the injected navigator,
 * and UI actions go to ToastPresenter with their string resource resolved.
 */
package com.garvavia.createGoal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.CreateGoalScreen
import unnamed.HiltBaseFragment3
import unnamed.SettingsState
import unnamed.ThemeProvider
import unnamed.ToastPresenter

class CreateGoalFragment : HiltBaseFragment3() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var themeProvider: ThemeProvider
    @Inject lateinit var navigator: SettingsState

    private val viewModel: CreateGoalViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposing on the view lifecycle's destruction, not on window detach, keeps the
            // composition alive exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            with(viewModel) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // repeatOnLifecycle cancels collection on STOPPED and restarts it on STARTED;
                    // because the channel is rendezvous, the view model's send waits meanwhile
                    // instead of losing the event.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        stepsState.receiveAsFlow().collect { event ->
                            when (event) {
                                is CreateGoalNavigationEvent.NavigateBackToHome -> {
                                    // Sent after a goal is created successfully.
                                    navigator.navigateBackToHome()
                                }
                                is CreateGoalNavigationEvent.NavigateBack -> {
                                    // Nothing in the view model sends this event.
                                    navigator.navigateBack()
                                }
                            }
                        }
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        eventsFlow.receiveAsFlow().collect { event ->
                            when (event) {
                                is CreateGoalUiAction.ShowToastWithIconUrl -> {
                                    // Only the resource id travels in the event; it is resolved to
                                    // text here with the fragment's resources.
                                    ToastPresenter.showWithIconUrl(
                                        context = requireContext(),
                                        message = getString(event.resId),
                                        iconUrl = event.iconUrl
                                    )
                                }
                                is CreateGoalUiAction.ShowToastWithIcon -> {
                                    ToastPresenter.showWithIcon(
                                        context = requireContext(),
                                        message = getString(event.resId),
                                        icon = event.iconResource
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The screen gets the view model directly, so its clicks and inputs write the wizard
            // fields that createTask later reads.
            setContent {
                CreateGoalScreen(
                    viewModel = viewModel,
                    presenter = themeProvider
                )
            }
        }
        return composeView
    }
}
