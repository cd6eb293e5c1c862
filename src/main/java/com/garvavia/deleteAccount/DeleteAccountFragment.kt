/*
 * Hosts the account-deletion Compose screen inside a fragment and reacts to the view model's
 * one-off events. onCreateView builds a ComposeView whose composition lives as long as the
 * fragment's view. In the view's lifecycle scope it collects eventFlow. A LoggedOut event restarts
 * the app at IntroActivity in a fresh task, and the other events are not handled here.
 */
package com.garvavia.deleteAccount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garvavia.activities.IntroActivity
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.DeleteAccountScreen
import unnamed.AppNavigator

class DeleteAccountFragment : BaseFragment() {

    lateinit var viewModelFactory: AppNavigator

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed rather than the
            // fragment itself, so a recreated view gets a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                DeleteAccountScreen()
            }
            // Once the account is deleted and the user logged out, the app starts over at the intro.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops with the view; while nothing collects, the view model's
                // buffered channel holds pending events.
                viewModel.eventFlow.collect { event ->
                    if (event == DeleteAccountEvent.LoggedOut) {
                        // Together the flags clear the existing task, so Back from the intro
                        // cannot return to screens of the deleted account.
                        startActivity(Intent(requireContext(), IntroActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                }
            }
        }
    }
}
