/*
 * Bundles a flow of paging events with action and viewport-hint listeners and a supplier of the
 * cached loaded page; the companion supplies listeners whose methods do nothing.
 */
package unnamed


import kotlinx.coroutines.flow.Flow
class CachedPagingFlow<T>(
    val pageEvents: Flow<PagingEvent<T>>,
    val receiverListener: ActionCallbacks,
    val viewportHintListener: ViewportHintReceiver,
    val cachedPageEvent: () -> PagingEvent.Loaded<T>,
) {
    companion object {
        val NO_OP_LISTENER: ActionCallbacks =
            object : ActionCallbacks {
                override fun onConfirm() {}

                override fun onDismiss() {}
            }

        val NO_OP_VIEWPORT_LISTENER: ViewportHintReceiver =
            object : ViewportHintReceiver {
                override fun onHint(hint: ViewportHint) {}
            }
    }
}
