/*
 * Runs blinkCursor in a coroutineScope that waits for all its children.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun collectCursorBlink(cursorState: RequestProgressHolder) {
    coroutineScope {
        blinkCursor(cursorState)
    }
}
