package com.garvavia.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garvavia.R
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.Navigator
import unnamed.SettingsNavigator
import unnamed.SettingsRepository
import unnamed.SettingsState
import unnamed.SettingsStateHolder
import unnamed.SettingsViewModel
import unnamed.collectFlow

class SettingsFragment : BaseFragment() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    override lateinit var settingsNavigator: SettingsNavigator

    @Inject
    override lateinit var navigator: Navigator

    @Inject
    lateinit var settingsState: SettingsStateHolder

    /**
     * requireContext() throws if the fragment is detached, so this must run only while it is
     * attached.
     */
    suspend fun collectNavigation(viewModel: SettingsViewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ToastEvent -> {
                    val toast = Toast.makeText(requireContext(), event.text, Toast.LENGTH_SHORT)
                    toast.show()
                }

                is NavigationEvent.OpenCandidates -> {
                }
            }
        }
    }

    suspend fun collectSettings(viewModel: SettingsViewModel) {
        // Each state leads to exactly one navigator call, except OpenCandidates, which does
        // nothing.
        viewModel.state.collect { state ->
            when (state) {
                SettingsState.Loading -> {
                    navigator.navigateToLoading()
                }

                SettingsState.EmptyState -> {
                    // resources also needs an attached fragment; the error text comes from the
                    // string resource, not the state.
                    val message = resources.getText(R.string.settings_data_error)
                    navigator.navigateToEmptyStateWithMessage(message)
                }

                is SettingsState.ConnectState -> {
                    // The state's theme is passed on so the settings screen is drawn with it.
                    navigator.navigateToSettings(theme = state.theme)
                }
                is SettingsState.ShowInfo -> {
                    navigator.navigateToInfo(message = state.message, theme = state.theme)
                }

                SettingsState.OpenCandidates -> {

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                GarvaviaTheme {
                    SettingsScreen(
                        navigator = navigator,
                        settingsNavigator = settingsNavigator
                    )
                }
            }
        }
        // viewLifecycleOwner scopes this collection to the view's lifecycle rather than the
        // fragment's.
        viewModel.navigation.collectFlow(viewLifecycleOwner, ::collectNavigation)
        return view
    }

}
