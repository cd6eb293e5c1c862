package com.garvavia.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import com.garvavia.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.NavigationHandler
import unnamed.SettingsEventCollector
import unnamed.SettingsItemClickHandler
import unnamed.SettingsMessage
import unnamed.SettingsNavigator
import unnamed.SettingsViewModel
import unnamed.ToastPresenter
import unnamed.renderScreen
import unnamed.unitOf

class SettingsFragment : BaseFragment() {

    @Inject
    lateinit var settings: NavigationHandler

    @Inject
    lateinit var settingsNavigator: SettingsNavigator

    @Inject
    lateinit var syncApi: ToastPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * requireContext() throws if the fragment is detached, so this must run only while it is
     * attached.
     */
    suspend fun collectNavigation(viewModel: SettingsViewModel) {
        viewModel._oneTimeEvents.collect { event ->
            when (event) {
                is SettingsMessage.ShowFitbitError -> {
                    val toast = Toast.makeText(requireContext(), R.string.settings_fitbit_error, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }

    /** Each navigation event of the view model goes to its destination (SettingsEventCollector). */
    suspend fun collectSettings(viewModel: SettingsViewModel) {
        val collector = SettingsEventCollector<Unit>(this)
        viewModel._events.collect { event -> collector.a(event, null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val state = viewModel.state.collectAsState().value
                renderScreen(
                    viewState = state.data,
                    status = state.status,
                    onBackClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    onUserImageClicked = viewModel::onUserImageClicked,
                    onItemClicked = SettingsItemClickHandler(viewModel),
                    onDropdownSelected = { option -> unitOf(option)?.let(viewModel::onUnitSelected) }
                )
            }
        }
        // viewLifecycleOwner scopes this collection to the view's lifecycle rather than the
        // fragment's.
        viewLifecycleOwner.lifecycleScope.launch { collectNavigation(viewModel) }
        viewLifecycleOwner.lifecycleScope.launch { collectSettings(viewModel) }
        return view
    }

}
