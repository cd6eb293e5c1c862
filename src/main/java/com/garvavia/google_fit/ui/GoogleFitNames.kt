package com.garvavia.google_fit.ui

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.StateValue

// Names the Google Fit settings screen uses in this package for the build's classes.

/** Hands [event] to the screen; the view model's channels are buffered, so nothing waits. */
fun <T> SendChannel<T>.post(event: T) {
    trySend(event)
}

/** Hands each event of the channel to [collector], one collector each. */
suspend fun <T> ReceiveChannel<T>.collect(collector: FlowCollector<T>) = receiveAsFlow().collect(collector)

/** The state's status and data under the screen's names. */
val <T> StateValue<T>.kind: Any? get() = status
val <T> StateValue<T>.value: T get() = data

fun <T> StateValue<T>.copy(value: T): StateValue<T> = copy(data = value)
