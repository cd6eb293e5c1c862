/*
 * Polls a report's generation status until it reaches an outcome. Each call waits 2000 ms and
 * fetches the status through runSafely. While the status is an in-progress one, it launches the
 * next call and stores its Job in reportStore. On success it cancels reportStore and starts
 * fetchReport. On failure it cancels reportStore and calls onBackPressed with ReportEvent(1). If
 * the fetch itself fails, no branch runs and no further poll is scheduled.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel
import com.garvavia.feature.doctor_report.display_report.ReportEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun DisplayDoctorsReportViewModel.queryReportStatus(reportId: String) {
    delay(timeMillis = 2000)
    runSafely { patientRepository.fetchReportType(reportId = reportId) }
        .onSuccess { reportStatus ->
            when (reportStatus) {
                // All five statuses count as still in progress.
                ReportStatus.IN_PROGRESS,
                ReportStatus.FETCHING_PATIENT_ATTRIBUTES,
                ReportStatus.FETCHING_MEASUREMENTS,
                ReportStatus.FETCHING_PATIENT_TASKS,
                ReportStatus.REPORT_GENERATION,
                -> {
                    // Poll again until the report reaches a final status.
                    reportStore = viewModelScope.launch(dispatcher) {
                        // Each poll runs in a fresh job, and reportStore is overwritten with the
                        // newest one, so only the latest poll can be cancelled through it.
                        queryReportStatus(reportId = reportId)
                    }
                }

                ReportStatus.REPORT_GENERATION_SUCCESSFUL -> {
                    // reportStore may be the job running this very call. Cancelling it is
                    // cooperative and does not stop this code, and the launch below is a separate
                    // child of viewModelScope, so fetchReport still starts.
                    reportStore?.cancel()
                    viewModelScope.launch(dispatcher) {
                        fetchReport(reportId = reportId)
                    }
                }

                ReportStatus.REPORT_GENERATION_FAILED -> {
                    reportStore?.cancel()
                    onBackPressed(ReportEvent(1))
                }
            }
        }
}
