/*
 * Copies each connectivity value it receives into the view model's state as isOnline and leaves
 * the other fields unchanged.
 */
package com.garvavia.ui.home

import kotlinx.coroutines.flow.FlowCollector

class ObserveConnectionCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val state = viewModel.state()
        val currentState = state.value
        state.value = currentState.copy(value = currentState.value.copy(isOnline = value))
    }
}
