package com.garvavia.ui.home

import unnamed.ValueCollector

class ObserveConnectionCollector(
    private val viewModel: HomeViewModel
) : ValueCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val state = viewModel.state()
        val currentState = state.value
        // Only isOnline changes; every other field is copied from the value read above.
        state.value = currentState.copy(value = currentState.value.copy(isOnline = value))
    }
}
