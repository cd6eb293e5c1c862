/*
 * Shows the prescription selection screen in Compose inside the app theme and marks an item as
 * selected, either when the user picks it or while observeSelection collects selections from a
 * source. A FeatureTogglesViewModel is created lazily in the view model store of the access key
 * navigation graph's back stack entry, so other users of that entry's store share the same
 * instance. The store, factory and creation extras producers all read one shared lazy entry.
 */
package com.garvavia.ui.prescriptionSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Inject
import unnamed.CacheFileProvider
import unnamed.FeatureTogglesViewModel
import unnamed.PrescriptionFragmentBase
import unnamed.SelectionSource
import unnamed.AppTheme

class PrescriptionSelectionFragment : PrescriptionFragmentBase() {

    @Inject
    lateinit var cacheFileProvider: CacheFileProvider

    // The view model is scoped to the access key navigation graph; one back stack entry lookup is shared by all producers.
    @Suppress("UnusedPrivateMember")
    private val viewModelProvider = lazy {
        // getBackStackEntry throws IllegalArgumentException if that graph is not on the back
        // stack; the lookup runs on first access to the view model, not at construction.
        findNavController().getBackStackEntry(R.id.access_key_nav_graph)
    }.let { backStackEntry ->
        ViewModelLazy(
            FeatureTogglesViewModel::class,
            ViewModelStoreProvider(backStackEntry),
            { HiltViewModelFactory.createInternal(requireActivity(), backStackEntry.value.defaultViewModelProviderFactory) },
            FactoryProvider(backStackEntry)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            AppTheme {
                // The cache file provider is passed as the navigation helper, so the lateinit
                // field must be injected before composition or reading it throws.
                Screen(
                    onSelected = remember {
                        { selection -> selection.setSelected() }
                    },
                    onNavigateBack = remember {
                        { findNavController().navigateUp() }
                    },
                    navigationHelper = cacheFileProvider,
                )
            }

        }
    }

    companion object {

        // Collects the selections for as long as the calling coroutine lives; never returns normally.
        @JvmStatic
        suspend fun observeSelection(fragment: PrescriptionSelectionFragment, selectionSource: SelectionSource): Nothing {
            // Each collected selection is marked in the fragment's scope, just like a selection
            // made on screen.
            selectionSource.selections.collect { selection ->
                with (fragment) { selection.setSelected() }
            }
        }
    }

}
