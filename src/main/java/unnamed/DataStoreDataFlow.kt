package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class DataStoreDataFlow(val store: SingleProcessDataStore<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val snapshot = store.g.value
        if (snapshot !is LoadedState) {
            // Asks the store to read whenever the current state is not loaded yet.
            store.i.send(SingleProcessDataStore.a.a_2(snapshot))
        }
        // An aborted collector rethrows its stored error instead of collecting.
        if (collector is AbortedCollector) {
            throw collector.error
        }
        // Skips the state that was current at the start, unless it is already loaded or final.
        store.g.dropWhile {
            snapshot !is LoadedState && snapshot !is FinalState && it === snapshot
        }.collect(DataStateCollector(collector))
    }
}
