/*
 * Composable modifier factory that attaches pointer handling keyed on the carousel state and the
 * enabled flag. It remembers a coroutine scope plus press-position and pressed state. That state
 * is shared between a disposable effect and PointerDragHandler, so the press, drag and release
 * callbacks all see the same values.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

class PointerInputModifier(
        private val pointerKey: CarouselState,
        private val enabled: Boolean,
        private val onPress: ResetStateAction,
        private val onDrag: DragAction,
        private val onRelease: ScopedLaunchCallback,
) : @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val coroutineScope = rememberCoroutineScope()
        val pressPosition = remember { mutableStateOf<Any?>(null) }
        val isPressed = remember { mutableStateOf(false) }

        // Keyed on pointerKey, this effect restarts whenever the carousel state changes and is
        // disposed when the modifier leaves composition.
        DisposableEffect(pointerKey, PointerPressDisposer(coroutineScope, isPressed, pressPosition, onPress))

        // A change to pointerKey or enabled cancels the running pointer-input block and starts a
        // new one.
        return modifier.pointerInput(
                pointerKey,
                enabled,
                PointerDragHandler(
                        enabled,
                        onDrag,
                        onRelease,
                        isPressed,
                        coroutineScope,
                        pressPosition,
                        onPress
                )
        )
    }
}
