/*
 * Builds the decoration around a goal-settings text field by passing its state straight to
 * AppTextFieldDefaults.DecorationBox. The same enabled, isError, interactionSource, colors and
 * shape values also drive the container, so the container's look stays in step with the field's
 * state. innerTextField is the editable text slot that the caller's text field supplies.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun GoalSettingsTextFieldContent(
    value: String,
    enabled: Boolean,
    readOnly: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: InteractionSource,
    isError: Boolean,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    colors: TextFieldColors,
    shape: Shape,
    innerTextField: @Composable () -> Unit,
) {
    // label, prefix and supportingText are passed as null, so those slots stay empty.
    AppTextFieldDefaults.DecorationBox(
        value = value,
        innerTextField = innerTextField,
        enabled = enabled,
        readOnly = readOnly,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = isError,
        label = null,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = null,
        colors = colors,
        supportingText = null,
        container = {
            AppTextFieldDefaults.Container(
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                shape = shape
            )
        }
    )
}
