/*
 * Keeps the combined paging load state in a MutableStateFlow by merging source states with
 * optional remote (mediator) states, and tells listeners of each change. updateStates runs a
 * compare-and-set loop over the flow, calling mergeStates to build each candidate from the value
 * just read. mergeStates applies pickState to refresh, prepend and append and keeps both raw
 * inputs. mediatorFlow is built over the same stateFlow.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow

class LoadStateMerger {
    /**
     * Copy-on-write, so listeners can be added or removed while a notification iterates over a
     * snapshot.
     */
    val listeners: CopyOnWriteArrayList<(LoadStates) -> Unit> = CopyOnWriteArrayList()
    val stateFlow = MutableStateFlow<LoadStates?>(null)
    val mediatorFlow = StateFlowAdapter(this.stateFlow, null)

    fun updateStates(
        sourceLoadStates: SourceLoadStates,
        mediatorLoadStates: SourceLoadStates?
    ) {
        // Retries when another thread changed the flow between the read and the set; each retry
        // merges against the fresh value.
        while (true) {
            val previous = this.stateFlow.value
            val updated = mergeStates(this, previous, sourceLoadStates, mediatorLoadStates)
            // A merge that yields the same state neither writes nor notifies.
            if (previous == updated) {
                return
            }
            // Listeners run only after this thread's value wins, on the calling thread, and
            // receive exactly the stored value.
            if (this.stateFlow.compareAndSet(previous, updated)) {
                val it: Iterator<(LoadStates) -> Unit> = this.listeners.iterator()
                while (it.hasNext()) {
                    it.next().invoke(updated)
                }
                return
            }
        }
    }

    companion object {

        @JvmStatic
        fun mergeStates(
            merger: LoadStateMerger,
            previous: LoadStates?,
            source: SourceLoadStates,
            mediator: SourceLoadStates?
        ): LoadStates {
            // A missing previous state counts as NotLoading.NOT_LOADING_INCOMPLETE for every load type.
            val incomplete = LoadState3.NotLoading.NOT_LOADING_INCOMPLETE
            // For refresh, source.refresh serves both as the guard and as the state itself.
            val pickState2 = pickState(
                previous?.refresh ?: incomplete,
                source.refresh,
                source.refresh,
                mediator?.refresh
            )
            val pickState3 = pickState(
                previous?.prepend ?: incomplete,
                source.refresh,
                source.prepend,
                mediator?.prepend
            )
            val append = previous?.append ?: incomplete
            return LoadStates(
                pickState2,
                pickState3,
                pickState(
                    append,
                    source.refresh,
                    source.append,
                    mediator?.append
                ),
                source,
                mediator
            )
        }

        // Without a remote state the source state is used; otherwise a running load is kept
        // until the remote state settles it.
        @JvmStatic
        fun pickState(
            current: LoadState3,
            sourceRefresh: LoadState3,
            sourceState: LoadState3,
            remoteState: LoadState3?
        ): LoadState3 = if (remoteState !== null) {
            // Example: current Loading, source refresh Loading, remote NotLoading keeps Loading;
            // once source refresh is also NotLoading the remote state replaces it, and a remote
            // Error replaces it at once.
            if (current !is LoadState3.Loading || sourceRefresh is LoadState3.NotLoading && remoteState is LoadState3.NotLoading || remoteState is LoadState3.Error) {
                remoteState
            } else {
                current
            }
        } else {
            sourceState
        }
    }
}
