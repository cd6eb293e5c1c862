/*
 * Renders the PIN input by handing the pin state, flags, keyboard settings, style and onDone
 * callback to StyledInputContent.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun PinInputScreen(
    pin: PinFieldState,
    enabled: Boolean,
    showError: Boolean,
    readOnly: Boolean,
    keyboardOptions: InputOptions,
    keyboardActions: InputActions,
    style: InputStyle,
    theme: InputTheme,
    onDone: () -> Unit
) {
    StyledInputContent(pin, enabled, showError, readOnly, keyboardOptions, keyboardActions, style, onDone)
}
