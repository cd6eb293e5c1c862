/*
 * Gesture loop helpers: each gesture runs the block, then waits until no pointer is pressed before
 * the next gesture starts.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun LayoutScope.awaitAllPointersUp() {
    if (pointerInput.pointers.any { it.pressed }) {
        // Reads Final-pass events until one has no pressed pointer, and returns at once if none is
        // pressed now.
        do {
            val event = measure(EventPass.Final)
        } while (event.pointers.any { it.pressed })
    }
}

suspend fun InputScope.awaitEachGesture(block: suspend LayoutScope.() -> Unit) {
    val currentContext = coroutineContext
    awaitEventScope {
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                if (currentContext.isActive) {
                    awaitAllPointersUp()
                } else {
                    throw e
                }
            }
        }
    }
}
