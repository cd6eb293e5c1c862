/*
 * Hosts a Compose editing screen inside a fragment and shares one UserDataViewModel between that
 * screen and a state collector. onCreateView builds a ComposeView, renders the screen with the
 * view model and starts a coroutine on the view lifecycle. That coroutine passes each value
 * emitted by the view model's stateFlow to a MottoResultHandler that holds this fragment.
 */
package com.garvavia.personalMotto.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.MottoResultHandler
import unnamed.UserDataViewModel

class EditPersonalMottoFragment : BaseFragment() {
    private val viewModel: UserDataViewModel by viewModels()

    /**
     * It is looked up on first access and then cached for the fragment instance.
     */
    internal val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed, which ties it to
            // this view rather than to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                EditPersonalMottoScreen(viewModel)
            }
            // Collection is cancelled when the view is destroyed, so each recreated view starts
            // its own collector.
            viewLifecycleOwner.lifecycleScope.launch { collectState(viewModel) }
        }

    // Collects the view model's flow until the calling coroutine is cancelled.
    private suspend fun collectState(viewModel: UserDataViewModel) {
        // collect never returns normally here, so code after it would not run.
        viewModel.stateFlow.collect(
            MottoResultHandler(fragment = this),
        )
    }
}
