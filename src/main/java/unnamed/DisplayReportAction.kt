package unnamed

import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel

/** Replaces the report state with a copy whose data comes from [DoctorsReportViewState.copyWith]. */
class DisplayReportAction(private val viewModel: DisplayDoctorsReportViewModel) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        // All reads of state.value happen before the single assignment, so the copy starts from
        // the latest value.
        state.value = StateValue.copyWith(
            viewModel.state.value,
            DoctorsReportViewState.copyWith(viewModel.state.value.data, null, false, 3),
            null,
            2,
        )
    }
}
