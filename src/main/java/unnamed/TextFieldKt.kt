/*
 * Wraps Material 3's OutlinedTextField in AppTheme and passes value, callbacks, enabled state,
 * keyboard settings, visual transformation, trailing icon and line limits through unchanged, with
 * hasError becoming isError. The field holds no state of its own: each keystroke goes to
 * onValueChange, and the caller must feed the new text back as value for it to show.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * maxLines defaults from singleLine, so true gives 1 and false gives Int.MAX_VALUE, meaning no
 * cap.
 */
@Composable
public fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String? = null,
    placeholder: String = "",
    hasError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null
) {

    // The app's themed Material 3 outlined field: the label above it is the caller's, so the field
    // shows it as its placeholder when empty.
    AppTheme {
        // A non-null label always replaces placeholder, even when both are given.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            placeholder = { Text(label ?: placeholder) },
            trailingIcon = trailingIcon,
            isError = hasError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
        )
    }
}
