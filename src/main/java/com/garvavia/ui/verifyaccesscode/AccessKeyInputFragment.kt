package com.garvavia.ui.verifyaccesscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Inject
import unnamed.AccessEventCollector
import unnamed.AccessKeyScreen
import unnamed.DigaViewModel
import unnamed.ExternalNavigationHandler
import unnamed.FeatureTogglesViewModel
import unnamed.InjectingFragment

/**
 * Fragment for entering an access key.
 */
class AccessKeyInputFragment : InjectingFragment() {

    @Inject
    lateinit var viewModelFactory: ExternalNavigationHandler

    private val navController by lazy { NavHostFragment.findNavController(this) }

    // View model scoped to the access key navigation graph
    private val viewModel: FeatureTogglesViewModel by run {
        // Resolved lazily, so the back stack lookup runs on first read of the view model rather
        // than at construction, before the fragment sits inside a NavHostFragment.
        val backStackEntry by lazy {
            NavHostFragment.findNavController(this)
                .getBackStackEntry(R.id.access_key_nav_graph)
        }
        // Store, factory and extras all come from the graph's back stack entry, so every screen in
        // access_key_nav_graph shares one instance until that graph is popped.
        ViewModelLazy(
            FeatureTogglesViewModel::class,
            { backStackEntry.viewModelStore },
            {
                HiltViewModelFactory.createInternal(
                    requireActivity(),
                    backStackEntry.defaultViewModelProviderFactory
                )
            },
            { backStackEntry.defaultViewModelCreationExtras }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val accessKeyInputFragment = ComposeView(requireContext())
        accessKeyInputFragment.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach.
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
            // isLoading is always false here, so this fragment never shows the progress card.
            AccessKeyScreen(
                onBackClick = { fragment.navController.navigateUp() },
                isLoading = false
            )
        }

        private suspend fun AccessKeyInputFragment.collectUiState(digaViewModel: DigaViewModel) {
            digaViewModel.eventChannel.collect(AccessEventCollector(this))
        }
    }
}
