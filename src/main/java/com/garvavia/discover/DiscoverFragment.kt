/*
 * Hosts the discover screen as Compose content inside a fragment. Its content starts one coroutine
 * that forwards the view model's navigation events to a DiscoverEventCollector for this fragment.
 * It then renders DiscoverScreen from uiState and syncApi. Both live only as long as the
 * fragment's view.
 */
package com.garvavia.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.SharedFlow

import unnamed.DiscoverEventCollector
import unnamed.DiscoverViewModel
import unnamed.HiltDiscoverFragmentBase
import unnamed.NavigationDestination2
import unnamed.SyncManager
import unnamed.ThemeWrapper as RementTheme
import unnamed.ToastPresenter

class DiscoverFragment : HiltDiscoverFragmentBase() {
    /**
     * This is read during composition, so it must be assigned before the content first composes.
     */
    lateinit var syncApi: ToastPresenter
    lateinit var syncManager: SyncManager

    /**
     * Created lazily and scoped to the fragment, so it outlives view recreation.
     */
    private val viewModel: DiscoverViewModel by viewModels()

    companion object {
        /** Collects the given flow into this fragment's event collector; never returns. */
        @JvmStatic
        suspend fun collectEvents(fragment: DiscoverFragment, events: SharedFlow<NavigationDestination2>): Nothing {
            // collect on a SharedFlow never completes normally, hence Nothing; it ends only on
            // cancellation.
            events.collect(DiscoverEventCollector(fragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposal follows the view lifecycle, not the fragment's, so destroying the view also
            // cancels the event collection.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                RementTheme {
                    // Keyed on Unit, this starts once per composition and is not restarted on
                    // recomposition.
                    LaunchedEffect(Unit) { collectEvents(this@DiscoverFragment, viewModel.navigationEvents) }
                    // uiState is collected only while the view lifecycle is at least STARTED.
                    DiscoverScreen(
                        viewModel = viewModel,
                        uiState = viewModel.uiState.collectAsStateWithLifecycle(
                            lifecycleOwner = viewLifecycleOwner
                        ),
                        toastPresenter = syncApi,
                    )
                }
            }
        }
}
