package unnamed

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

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

    // Every argument is passed to TextFieldContent3 unchanged. InputField only places that field
    // inside WeightLogSuccessContent.
    WeightLogSuccessContent {
        TextFieldContent3(
            maxLines = maxLines,
            minLines = minLines,
            trailingIcon = trailingIcon,
            onValueChange = onValueChange,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            modifier = modifier,
            label = label,
            value = value,
            placeholder = placeholder,
            enabled = enabled,
            hasError = hasError,
            singleLine = singleLine
        )
    }
}
