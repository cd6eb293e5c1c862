/*
 * Watches the pressed value, and whenever it differs from checkedState, reports it through the
 * current callback and flips toggledState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun switchToggle(
    pressedSource: l8<Boolean>,
    onCheckedChange: MutableState<((Boolean) -> Unit)?>,
    checkedState: MutableState<Boolean>,
    toggledState: MutableState<Boolean>
) {
    val alignment = checkedState
    // snapshotFlow emits when snapshot state read in the block changes and skips equal consecutive
    // values; collectLatest cancels work for an older value.
    snapshotFlow { pressedSource.g.value }
        .collectLatest {
            // If checked is true and false arrives, the callback gets false and toggledState
            // flips; if true arrives, nothing happens.
            val distinctUntilChanged = alignment.value != it
            if (distinctUntilChanged) {
                onCheckedChange.value?.invoke(it)
                toggledState.value = !toggledState.value
            }
        }
}
