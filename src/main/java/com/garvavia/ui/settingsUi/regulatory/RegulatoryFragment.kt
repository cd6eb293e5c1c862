/*
 * Hosts the Compose regulatory screen and ties collection of the view model's events to the
 * fragment's view lifecycle.
 */
package com.garvavia.ui.settingsUi.regulatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

import unnamed.BaseActivity
import unnamed.RegulatoryBaseFragment
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.RegulatoryScreen
import unnamed.UrlLauncher

internal class RegulatoryFragment : RegulatoryBaseFragment() {
    /**
     * Must be assigned before any read; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlLauncher: UrlLauncher
    private val viewModel: RegulatoryViewModel by viewModels()
    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached. The cast
     * throws if the host activity is not a BaseActivity.
     */
    private val binding by lazy { ExternalNavigationHandler(requireActivity() as BaseActivity, ExternalLinkHandler(ExternalLinkSettings(false))) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RegulatoryScreen(viewModel)
                // Runs once when the composition starts. The collector is launched in the view
                // lifecycle scope, so it outlives this effect and is cancelled with the view.
                // repeatOnLifecycle restarts it each time the view reaches STARTED and stops it
                // when the view drops below that.
                LaunchedEffect(Unit) {
                    val flow = viewModel.events
                    val lifecycleOwner = viewLifecycleOwner
                    lifecycleOwner.lifecycleScope.launch {
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            ObserveNavigationEventHandler(flow)
                        }
                    }
                }
            }
        }
    }
}
