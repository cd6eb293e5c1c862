/*
 * Decides whether opening a measurement needs the sensitive-health-data sheet first.
 * measurementMapper returns a warning for the series or null. When there is a warning whose key
 * flag is not yet set, the sheet is shown, the flag is set and the display is logged. Otherwise
 * the coroutine navigates straight to the measurement, picking the day by the same rule the view
 * model uses.
 */
package com.garvavia.ui.main.mainContainer

import com.garvavia.diga.R
import unnamed.AlertDialogData
import unnamed.SeriesType

internal class ShowSensitiveHealthDataHintCoroutine(
    private val viewModel: MainContainerViewModel,
    private val dataPoint: SeriesType,
    private val shouldNavigate: Boolean,
) {


    operator fun invoke() {
        viewModel.run {
            val warning = measurementMapper.createWarning(dataPoint)
            // Because the flag is set right after showing the sheet, a second opening with the
            // same warning key skips the sheet and navigates.
            if (warning != null && !userDataStorage.isFlagSet(warning.key)) {
                val notification = AlertDialogData(
                    iconResId = warning.imageRes,
                    titleResId = R.string.sensitive_data_alert_title,
                    descriptionResId = R.string.sensitive_data_alert_message,
                    actionTextResId = R.string.sensitive_data_alert_action,
                )
                state.value = state.value.copy(
                    data = state.value.data.copy(
                        bottomSheetType = MainContainerDataEvent.SensitiveData(
                            informationBottomSheetData = notification,
                            isHomeTabSelected = false
                        )
                    )
                )
                userDataStorage.setFlag(warning.key)
                analytics.analytics.logEvent(
                    "Display sensitive health data hint",
                    mapOf("measurement_type" to warning.series.type)
                )
            } else {
                // Reads pendingMeasurement rather than dataPoint; openListItem sets both to the
                // same series before launching this coroutine.
                pendingMeasurement?.let {
                    val today = dateProvider.today()
                    val date =
                        if (shouldNavigate && !selectedDate.isAfter(today))
                            selectedDate
                        else
                            today
                    val timestamp = dateProvider.epochMillisRelativeToToday(date)
                    effectEvents.trySend(MainContainerNavigation.NavigateToHealthMeasurements(it, timestamp))
                }
            }
        }
    }
}
