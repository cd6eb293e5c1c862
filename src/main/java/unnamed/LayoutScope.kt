package unnamed

import androidx.compose.ui.input.pointer.PointerEvent as InputEvent
import androidx.compose.ui.input.pointer.PointerEventPass as EventPass
import androidx.compose.ui.platform.ViewConfiguration as TouchConfiguration

interface LayoutScope : Density {
    /**
     * Zero unless an implementer overrides it.
     */
    val touchPadding: Long
        get() = 0L

    val size: Long

    val viewConfiguration: TouchConfiguration

    val currentEvent: InputEvent

    suspend fun awaitEvent(pass: EventPass): InputEvent

    // The default implementations run the block without applying the timeout.
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend LayoutScope.() -> T,
    ): T? =
        block()

    /**
     * As with withTimeoutOrNull, the default ignores timeMillis, so it cannot time out.
     */
    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend LayoutScope.() -> T,
    ): T =
        block()
}
