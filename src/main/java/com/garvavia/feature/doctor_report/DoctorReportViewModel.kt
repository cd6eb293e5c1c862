/*
 * Loads the last doctor-report date once at creation and exposes it as screen state, while click
 * handlers emit one-off actions on a shared flow for the fragment to turn into navigation. The
 * state starts empty and is replaced when the stored date is read on the given dispatcher.
 */
package com.garvavia.feature.doctor_report

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.DateTimeHelper
import unnamed.DoctorReportViewState
import unnamed.EmptyValues as IdleStatus
import unnamed.PreferencesRepository
import unnamed.TimberLogger
import unnamed.trackEvent

class DoctorReportViewModel(
    private val userDataStorage: PreferencesRepository,
    private val reportRepository: DateTimeHelper,
    private val analytics: AnalyticsLogger,
    logger: TimberLogger,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel<DoctorReportViewState>(logger) {

    // One slot of buffer so tryEmit can hand an event to an active collector
    val events = MutableSharedFlow<DoctorReportAction>(extraBufferCapacity = 1)

    init {
        state = MutableStateFlow(StateValue(DoctorReportViewState(), IdleStatus))
        viewModelScope.launch(dispatcher) {
            val lastReportDate = userDataStorage.lastDoctorReportDate()
            // The report is shown only when a stored date exists; a null date still goes through
            // format.
            state.value = StateValue(
                DoctorReportViewState(
                    reportCreationDate = reportRepository.format(lastReportDate),
                    showDoctorReport = lastReportDate != null,
                ),
                IdleStatus,
            )
        }
    }

    fun onCreateNewReportClick() {
        // With replay at zero, an emit while nothing collects is dropped rather than stored.
        events.tryEmit(DoctorReportAction.CreateReportAction)
        analytics.tracker.trackEvent("User Created Doctor Report", null)
    }
    fun onLatestReportClick() {
        events.tryEmit(DoctorReportAction.DisplayReportAction)
    }
}
