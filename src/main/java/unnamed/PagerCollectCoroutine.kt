/*
 * Reports pager page changes. snapshotFlow emits currentPage first and then each time it changes,
 * forwarding every value to the optional callback until the coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect

private suspend fun pagerCollectEffects(
    pagerState: PagerState,
    onPageChange: ((page: Int) -> Unit)?
) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        onPageChange?.invoke(page)
    }
}
