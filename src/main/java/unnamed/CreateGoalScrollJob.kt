/*
 * Scrolls the given progress state to one index past its current index through scrollToIndex.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.createGoalScrollJob(state: ProgressState2) {
    scrollToIndex(state, state.index + 1)
}
