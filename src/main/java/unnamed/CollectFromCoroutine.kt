/*
 * Moves a presenter onto a new paged data stream. First it installs the stream's receiver listener
 * and replays any confirm or dismiss that the previous PendingCallbacks placeholder recorded. Then
 * it collects page events until the flow ends.
 */
package unnamed

import android.os.Build
import android.util.Log
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

internal suspend fun <T : Any> collectFrom(
    presenter: PagingDataPresenter<T>,
    pagingData: CachedPagingFlow<T>
) {
    // Swap in the new receiver and replay the calls the previous placeholder recorded
    val newReceiverListener: PresentationReceiverListener = pagingData.receiverListener
    val oldReceiverListener: PresentationReceiverListener? = presenter.receiverListener
    presenter.receiverListener = newReceiverListener

    if (oldReceiverListener is PagingDataPresenter.PendingCallbacks) {
        // The confirm call is replayed before the dismiss call when both were recorded.
        if (oldReceiverListener.confirmPending) newReceiverListener.onConfirm()
        if (oldReceiverListener.dismissPending) newReceiverListener.onDismiss()
    }

    pagingData.pageEvents.collect { event ->
        if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
            Log.v("Paging", "Collected $event", null)
        }

        // Collection suspends until each event is presented on the presenter's dispatcher, so
        // events are handled one at a time and in arrival order.
        withContext(presenter.dispatcher) {
            presentEvent(event, presenter, pagingData)
        }
    }
}
