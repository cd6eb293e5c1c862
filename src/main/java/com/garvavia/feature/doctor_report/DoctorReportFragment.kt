/*
 * Shows the report dialog in Compose and turns view-model events into navigation. The dialog reads
 * creation date and visibility from the view model's state. Button clicks call back into the view
 * model, which emits an action, and the collector in the composable maps each action to the same
 * destination with a generate-new or display-existing mode. Back presses pop the back stack
 * directly.
 */
package com.garvavia.feature.doctor_report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.garvavia.doctorReport.model.DoctorsReportAction
import unnamed.BaseDoctorReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportDirections as NavigationEvent
import unnamed.ReportDialog
import unnamed.ReportNavigator

class DoctorReportFragment : BaseDoctorReportFragment() {

    private val viewModel: DoctorReportViewModel by viewModels()

    /**
     * Must be set before a back press or event reaches it, otherwise access throws.
     */
    lateinit var navigator: ReportNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition, and with it the event collector, is disposed when the view leaves
            // the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                DoctorReportScreen()
            }
        }
    }

    @Composable
    private fun DoctorReportScreen() {

        val state by viewModel.state.collectAsState()
        val reportState = state.data

        ReportDialog(
            selectedDate = reportState.reportCreationDate,
            shouldShowFullSizeGraph = reportState.showDoctorReport,
            onCreateReportClick = viewModel::onCreateNewReportClick,
            onReportClick = viewModel::onLatestReportClick,
            onBackPressed = { navigator.controller.popBackStack() },
        )

        // Keyed on Unit so collection starts once per entry into the composition, not on each
        // state change.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    DoctorReportAction.CreateReportAction -> {
                        navigator.controller.navigate(NavigationEvent(DoctorsReportAction.GENERATE_NEW))
                    }

                    DoctorReportAction.DisplayReportAction -> {
                        navigator.controller.navigate(NavigationEvent(DoctorsReportAction.DISPLAY_EXISTING))
                    }
                }
            }
        }
    }
}
