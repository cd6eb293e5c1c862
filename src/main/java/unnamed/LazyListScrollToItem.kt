package unnamed

import androidx.compose.foundation.lazy.LazyListState

/**
 * Moves [state] to the item at [index], shifted by [scrollOffset].
 */
class LazyListScrollToItem(
    private val state: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) {
    suspend operator fun invoke() {
        // Suspends until the state has moved, so it must be called from a coroutine.
        state.scrollToItem(index, scrollOffset)
    }
}
