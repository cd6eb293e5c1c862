package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun DisplayDoctorsReportViewModel.queryReportStatus(reportId: String) {
    // Each poll waits 2000 ms before fetching, so a pending report is checked at most once every
    // two seconds.
    delay(timeMillis = 2000)
    // Only a successful fetch is handled here; a failed fetch launches no further poll.
    runCatchingResult { patientRepository.fetchReportType(reportId = reportId) }
        .onSuccess { reportStatus ->
            when (reportStatus) {
                ReportStatus.QUALITY_CHECK_PENDING,
                ReportStatus.AI_GENERATION_PENDING,
                ReportStatus.AI_GENERATION_AWAIT_MEDIC,
                ReportStatus.AI_GENERATION_UNDER_REVIEW,
                ReportStatus.AI_GENERATION_IN_PROGRESS,
                -> {
                    // Poll again until the report reaches a final status.
                    reportStore = viewModelScope.launch(dispatcher) {
                        queryReportStatus(reportId = reportId)
                    }
                }

                ReportStatus.READY -> {
                    reportStore?.cancel()
                    viewModelScope.launch(dispatcher) {
                        fetchReport(reportId = reportId)
                    }
                }

                // Generation failure stops polling and leaves the screen through onBackPressed.
                ReportStatus.GENERATION_FAILED -> {
                    reportStore?.cancel()
                    onBackPressed(ReportEvent(1))
                }
            }
        }
}
