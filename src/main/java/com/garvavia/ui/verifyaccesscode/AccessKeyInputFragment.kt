/*
 * Shows the access key entry screen as Compose UI inside a fragment. In onCreateView it finds the
 * selected DiGA in the graph-scoped view model's state and stores it on digaViewModel. It then
 * starts collecting that view model's events for the view's lifetime and sets the content to
 * AccessKeyScreen. Text changes and submit go to digaViewModel, the prompt link goes to the
 * injected handler, and back navigates up. The composable reads digaViewModel.diGA, so that
 * assignment must come before setContent.
 */
package com.garvavia.ui.verifyaccesscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AccessCodeViewState
import unnamed.AccessEventCollector
import unnamed.AccessKeyScreen
import unnamed.DigaViewModel
import unnamed.ExternalNavigationHandler
import unnamed.FeatureTogglesViewModel
import unnamed.InjectingFragment
import unnamed.OpenInCustomTab
import unnamed.StateValue

/**
 * Fragment for entering an access key.
 */
class AccessKeyInputFragment : InjectingFragment() {

    /**
     * Receives the OpenInCustomTab effect carrying the DiGA's represcription info URL when the
     * prompt link is tapped.
     */
    @Inject
    lateinit var viewModelFactory: ExternalNavigationHandler

    /**
     * Lazy, so the controller is only looked up on first use, once the fragment sits in its
     * NavHost.
     */
    private val navController by lazy { NavHostFragment.findNavController(this) }

    // View model scoped to the access key navigation graph
    private val viewModel: FeatureTogglesViewModel by run {
        // Lazy so the back stack entry is resolved only when ViewModelLazy first needs it;
        // getBackStackEntry throws if access_key_nav_graph is not on the back stack.
        val backStackEntry by lazy {
            NavHostFragment.findNavController(this)
                .getBackStackEntry(R.id.access_key_nav_graph)
        }
        // Store, factory and extras all come from the graph's entry, so fragments in that graph
        // that do the same share one instance; creation waits until viewModel is first read.
        ViewModelLazy(
            FeatureTogglesViewModel::class,
            { backStackEntry.viewModelStore },
            {
                // Wraps the entry's default factory so Hilt can build view models that have
                // injected dependencies.
                HiltViewModelFactory.createInternal(
                    requireActivity(),
                    backStackEntry.defaultViewModelProviderFactory
                )
            },
            { backStackEntry.defaultViewModelCreationExtras }
        )
    }

    /** Checks the entered code; the graph makes it with the destination's digaId and prescriptionNumber. */
    private val digaViewModel: DigaViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The code is for the DiGA picked on the gate's selection, from the list the shared view model holds.
        digaViewModel.diGA = viewModel.state.value.data.diGAs.first { it.id == digaViewModel.digaId }
        // Tied to the view lifecycle, so collection stops when the view is destroyed and a fresh
        // collector starts with each new view.
        viewLifecycleOwner.lifecycleScope.launch { collectUiState(digaViewModel) }
        val accessKeyInputFragment = ComposeView(requireContext())
        accessKeyInputFragment.apply {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, matching the event collector's scope.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AccessKeyInputContent(this@AccessKeyInputFragment)
            }
        }
        return accessKeyInputFragment
    }

    companion object {
        @Composable
        private fun AccessKeyInputContent(fragment: AccessKeyInputFragment) {
            // diGA is fixed by onCreateView and gives title, banner and link URL; only the
            // collected state changes between recompositions.
            val digaViewModel = fragment.digaViewModel
            val diGA = digaViewModel.diGA
            // Recomposes on every new state; status is passed through unchanged while submit
            // enablement and error resource come from data.
            val state = digaViewModel.state.collectAsState().value
            AccessKeyScreen(
                viewState = StateValue(
                    AccessCodeViewState(diGA.title, diGA.bannerUrl, state.data.isSubmitEnabled, state.data.errorRes),
                    state.status,
                ),
                onAccessCodeTextChange = digaViewModel::onAccessCodeChanged,
                onActionButtonClicked = digaViewModel::onNextButtonClick,
                onAccessKeyPromptLinkClick = {
                    fragment.viewModelFactory.handleEffect(OpenInCustomTab(diGA.represcriptionInfoUrl))
                },
                onBackPressed = { fragment.navController.navigateUp() },
            )
        }

        /**
         * Suspends for as long as the event flow runs, so it must stay inside the launched
         * coroutine; the fragment is the receiver so AccessEventCollector can act on it.
         */
        private suspend fun AccessKeyInputFragment.collectUiState(digaViewModel: DigaViewModel) {
            digaViewModel.eventChannel.collect(AccessEventCollector(this))
        }
    }
}
