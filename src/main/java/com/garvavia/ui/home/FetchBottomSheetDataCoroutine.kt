/*
 * Asks the view model's navigation router which popup to show for the selected date and day data,
 * and stores a non-null result as the home bottom sheet in the view model's state. A null result
 * changes nothing, and any thrown error is only logged.
 */
package com.garvavia.ui.home

import unnamed.logError

class FetchBottomSheetDataCoroutine(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun invokeSuspend() {
        runCatching {
            // The constructor's forceRefresh flag is passed on unchanged as popupLimitEnforced.
            viewModel.navigationRouter.selectPopup(
                date = viewModel.selectedDate,
                dayInfo = viewModel.daysData,
                popupLimitEnforced = forceRefresh
            )
        }.onSuccess { popup ->
            popup?.let { bottomSheetData ->
                val current = viewModel.state().value
                viewModel.state().value =
                    current.copy(data = current.state.copy(homeBottomSheet = bottomSheetData))
            }
        }.onFailure {
            logError("Fetch home bottom sheet data failed", it, viewModel.errorReporter)
        }
    }
}
