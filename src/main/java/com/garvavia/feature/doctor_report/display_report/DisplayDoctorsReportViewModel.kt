package com.garvavia.feature.doctor_report.display_report

import androidx.lifecycle.viewModelScope
import com.garvavia.doctorReport.model.DoctorsReportAction
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DoctorReportRepositoryImplementation
import unnamed.DoctorsReportViewState
import unnamed.EmptyValues
import unnamed.LoadingState
import unnamed.StateValue
import unnamed.TimberLogger
import unnamed.UpdateSuccess
import unnamed.queryReportStatus
import unnamed.toError
import unnamed.toLoading

/** What the report screen asks its fragment to do: share the PDF, or leave. */
sealed class DisplayReportEvent {
    data class Share(val file: File) : DisplayReportEvent()
    data object NavigateBack : DisplayReportEvent()
}

/** Why the screen is left without the user asking: [code] 1 is a failed generation. */
data class ReportEvent(val code: Int)

/**
 * The doctor report: a new one is asked for (in [language]) and followed until it is ready, then
 * downloaded and shown; or the one kept from before is shown.
 */
class DisplayDoctorsReportViewModel(
    val patientRepository: DoctorReportRepositoryImplementation,
    val dispatcher: CoroutineDispatcher,
    private val language: String,
    action: DoctorsReportAction,
    logger: TimberLogger,
) : BaseViewModel<DoctorsReportViewState>(logger) {

    val events = MutableSharedFlow<DisplayReportEvent>(extraBufferCapacity = 1)

    /** The running status poll, cancelled once the report is ready or failed. */
    var reportStore: Job? = null

    init {
        state = MutableStateFlow(StateValue(DoctorsReportViewState(), EmptyValues))
        when (action) {
            DoctorsReportAction.GENERATE_NEW -> viewModelScope.launch(dispatcher) {
                updateState { it.toLoading() }
                runSafely { patientRepository.createDoctorReport(language) }
                    .onSuccess { report -> queryReportStatus(report.uuid) }
                    .onFailure { e -> updateState { it.toError(e) } }
            }

            DoctorsReportAction.DISPLAY_EXISTING -> showReport(patientRepository.keptReport())
        }
    }

    suspend fun fetchReport(reportId: String) {
        runSafely { patientRepository.fetchReport(reportId) }
            .onSuccess { path -> showReport(File(path)) }
            .onFailure { e -> updateState { it.toError(e) } }
    }

    private fun showReport(file: File?) {
        updateState { StateValue(it.data.copy(showActionButton = file != null, pdfFile = file), UpdateSuccess()) }
    }

    /** While a report is being made, leaving asks first; a failed generation leaves at once. */
    fun onBackPressed(event: ReportEvent? = null) {
        if (event != null) {
            updateState { it.toError() }
            events.tryEmit(DisplayReportEvent.NavigateBack)
        } else if (state.value.status is LoadingState) {
            updateState { it.copy(data = it.data.copy(showLeaveScreenDialog = true)) }
        } else {
            events.tryEmit(DisplayReportEvent.NavigateBack)
        }
    }

    fun onSharePressed() {
        state.value.data.pdfFile?.let { events.tryEmit(DisplayReportEvent.Share(it)) }
    }

    fun onLeaveScreenDialogConfirmPressed() {
        reportStore?.cancel()
        updateState { it.copy(data = it.data.copy(showLeaveScreenDialog = false)) }
        events.tryEmit(DisplayReportEvent.NavigateBack)
    }

    fun onLeaveScreenDialogDismissed() {
        updateState { it.copy(data = it.data.copy(showLeaveScreenDialog = false)) }
    }
}
