/*
 * Turns a tap into a character offset using the text layout held in pressedState, and taps that
 * arrive while that layout is still null are ignored.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

suspend fun PointerInputScope.pressIndicator(
    pressedState: MutableState<TextLayoutResult?>,
    onPress: (Int) -> Unit
) {
    detectTapGestures(
        onTap = { pos ->
            pressedState.value?.let { pressedVal ->
                onPress(pressedVal.multiParagraph.getOffsetForPosition(pos))
            }
        }
    )
}
