/*
 * Declares a shared empty PointerInputState and a pointerInput extension that appends a
 * SuspendPointerInputElement keyed on one value.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

@JvmField
val emptyPointerInput = PointerInputState(emptyList(), null)

fun Modifier.pointerInput(
    key: Any?,
    pointerInputHandler: suspend PointerInputHandlerScope.() -> Unit,
): Modifier = this then SuspendPointerInputElement(key, null, null, pointerInputHandler)
