package com.garvavia.tac_oviva

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.StateValue

// Names the classic terms screen uses in this package for the build's classes.

/** The screen's state as its view model publishes it: the data and the status of loading it. */
typealias UiState<T> = StateValue<T>

val <T> StateValue<T>.value: T get() = data

/** Handles each event of the channel with [action], one collector each. */
suspend fun <T> ReceiveChannel<T>.collect(action: suspend (T) -> Unit) = receiveAsFlow().collect { action(it) }
