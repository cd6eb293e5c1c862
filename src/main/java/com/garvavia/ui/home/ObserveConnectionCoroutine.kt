/*
 * Collects the connectivity monitor's flow and passes each value to ObserveConnectionCollector,
 * suspending while the flow runs.
 */
package com.garvavia.ui.home

class ObserveConnectionCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.connectivityMonitor.connectivityFlow().collect(ObserveConnectionCollector(viewModel))
    }
}
