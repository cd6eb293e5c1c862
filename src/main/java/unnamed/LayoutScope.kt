/*
 * Declares a pointer-input scope that adds a size, view configuration, the current event and
 * suspending event waiting to Density. touchPadding defaults to zero unless an implementation
 * overrides it.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration

interface LayoutScope : Density {
    val touchPadding: Long
        get() = 0L

    val size: Long

    val viewConfiguration: ViewConfiguration

    val currentEvent: PointerEvent

    suspend fun awaitEvent(pass: PointerEventPass): PointerEvent

    // The default implementations run the block without applying the timeout.
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend LayoutScope.() -> T,
    ): T? =
        block()

    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend LayoutScope.() -> T,
    ): T =
        block()
}
