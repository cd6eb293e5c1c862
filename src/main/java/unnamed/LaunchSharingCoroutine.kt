/*
 * Pushes values from an upstream flow into a shared flow according to a sharing policy. The eager
 * policy collects at once. The lazy policy waits until getItems reports a positive count. Any
 * other policy follows its own command stream, which starts collection, stops, or resets the
 * replay cache.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun launchSharing(
    started: SharingPolicy,
    upstream: Flow<Any?>,
    state: MutableSharedFlow<Any?>,
    initialValue: Any?,
    scope: CoroutineScope
) {
    when {
        started === SharingPolicy.QueryDefaults.EAGER -> upstream.collect(state)
        started !== SharingPolicy.QueryDefaults.LAZY -> {
            started.commands(state.getItems())
                .distinctChanges()
                .collectNewest { command ->
                    when (command) {
                        SharingCommand.START -> upstream.collect(state)
                        SharingCommand.STOP -> {
                        }
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            // A reset restores initialValue when one was given, and otherwise
                            // clears the cache.
                            if (initialValue === Sentinels.NO_VALUE) state.resetCache() else state.tryEmit(initialValue)
                        }
                    }
                }
        }
        else -> {
            state.getItems().firstWhere { count -> count > 0 }
            upstream.collect(state)
        }
    }
}
