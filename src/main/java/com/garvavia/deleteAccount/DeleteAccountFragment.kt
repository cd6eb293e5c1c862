package com.garvavia.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import unnamed.BaseFragment
import unnamed.DeleteAccountScreen
import unnamed.AppNavigator

/**
 * Hosts the delete-account screen as Compose content inside a fragment.
 */
class DeleteAccountFragment : BaseFragment() {

    lateinit var viewModelFactory: AppNavigator

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than the fragment
            // itself, so a view rebuilt from the back stack starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                DeleteAccountScreen()
            }
        }
    }
}
