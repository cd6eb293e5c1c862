/*
 * Suspends until a pointer goes down no sooner than the double-tap minimum time after the first
 * down, discarding any earlier downs.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

private suspend fun AwaitPointerEventScope.awaitSecondDown(
    firstDown: PointerInputChange
): PointerInputChange {
    // Example: a first down at uptime 1000 with a 40 ms minimum gives 1040, so a down at 1030 is
    // skipped and one at 1040 is returned.
    val minUptime = firstDown.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var change: PointerInputChange
    do {
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    return change
}
