package unnamed

import kotlinx.coroutines.CoroutineScope

// Mirrors the connection state into the settings state; the collection never completes
class SettingsConnectionObserver(private val owner: SettingsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = owner.connectionManager.enabledFlow
        val flowCollector = ConnectionFlowCollector(owner)
        // This suspends for as long as the flow emits, and each value is passed to the collector.
        flow.collect(flowCollector)
    }
}
