/*
 * Shows the report screen in a ComposeView and reacts to the view model's events from two
 * coroutines in the view lifecycle scope. displayReportCoroutine gets the fragment, the STARTED
 * state and the event flow. A second collector navigates up on NavigateBack. Both subscribe to the
 * same shared flow, so each receives every event.
 */
package com.garvavia.feature.doctor_report.display_report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import unnamed.DisplayDoctorsReportBaseFragment
import unnamed.DoctorReportScreen
import unnamed.EnvironmentImpl
import unnamed.TimberLogger
import unnamed.displayReportCoroutine

/**
 * The doctor report itself (DisplayDoctorsReportViewModel): made anew or the kept one, shown as
 * its PDF; shared through the app's FileProvider (ShareCollector), left when the view model says.
 */
class DisplayDoctorsReportFragment : DisplayDoctorsReportBaseFragment() {
    lateinit var environment: EnvironmentImpl
    lateinit var logSink: TimberLogger

    private val viewModel: DisplayDoctorsReportViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed, not the fragment,
            // so a recreated view builds fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { DoctorReportScreen(viewModel) }
            // Both collectors are cancelled with the view lifecycle. Events emitted while no
            // collector is subscribed are dropped, because the flow has no replay.
            viewLifecycleOwner.lifecycleScope.launch {
                displayReportCoroutine(this@DisplayDoctorsReportFragment, Lifecycle.State.STARTED, viewModel.events, this@DisplayDoctorsReportFragment)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Events other than NavigateBack are ignored by this collector.
                viewModel.events.collect { if (it == DisplayReportEvent.NavigateBack) findNavController().navigateUp() }
            }
        }
}
