/*
 * Keeps a list's first visible index and offset as Compose int state and updates them together
 * with an item range that follows the index. It also holds a pending-update flag and value.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf

class ScrollPosition(index: Int, scrollOffset: Int) {
    val firstIndexState = mutableIntStateOf(index)
    val firstOffsetState = mutableIntStateOf(scrollOffset)
    // Item range state kept in step with the first index
    val rangeState =
            ItemRangeState(index, 90, 200)

    fun updateIndexAndOffset(index: Int, scrollOffset: Int) {
        // A negative index throws IllegalArgumentException before any state changes.
        require(index >= 0) { "Index should be non-negative ($index)" }
        firstIndexState.intValue = index
        rangeState.update(index)
        firstOffsetState.intValue = scrollOffset
    }

    var hasPendingUpdate = false

    var pendingValue: Any? = null

}
