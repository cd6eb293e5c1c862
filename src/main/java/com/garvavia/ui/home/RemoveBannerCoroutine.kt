/*
 * Handles the removal of a banner by asking the goals repository for a matching event and logging
 * it through the goal day loader when one exists. On failure it logs the error and emits a generic
 * error toast event.
 */
package com.garvavia.ui.home

import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.launch
import unnamed.BannerState
import unnamed.logError

class RemoveBannerCoroutine(
    private val viewModel: HomeViewModel,
    private val banner: BannerState
) {
    suspend fun invokeSuspend() {
        val otherPoint = FetchBannersContinuation(viewModel)
        runCatching {
            val loggingBannerEvent = viewModel.goalsRepository.loggingBannerEvent(banner)
            loggingBannerEvent?.let { goalEventType ->
                viewModel.goalDayLoader.logEvent(goalEventType)
            }
        }.onSuccess {
            // launch starts the banner refresh as a separate job in mainScope context, so
            // invokeSuspend returns without waiting for it.
            viewModel.viewModelScope.launch(viewModel.mainScope) { otherPoint.invokeSuspend() }
        }.onFailure {
            logError("Couldn't remove banner", it, viewModel.errorReporter)
            viewModel.navigationEvents.emit(HomeEvent.ShowToastWithMessage(message = R.string.error_generic_message))
        }
    }
}
