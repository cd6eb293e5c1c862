/*
 * Renders a value input inside a rounded, bordered box, followed on the same row by an optional
 * unit label, with an optional error line beneath the row. A remembered focus flag is created here
 * and shared with ValueEditTextComposable, and the border is rebuilt from that flag on each
 * recomposition. Value, colors, callbacks and the visual transformation pass straight to the edit
 * field. Edited text reaches the caller through onValueChange, and the caller feeds it back in as
 * value.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun ValueTextField(
    modifier: Modifier = Modifier,
    value: String,
    unit: String?,
    errorText: String = "",
    isError: Boolean = false,
    enabled: Boolean = true,
    colors: InputOptions = InputOptions(0, 3, 0, 123),
    callbacks: InputActions = InputActions.Default,
    visualTransformation: InputTransformation = InputTransformations.Default,
    onValueChange: (String) -> Unit
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The MutableState itself is handed to the edit field so that it can write to it. Any
            // write recomposes this row and swaps the border below.
            val isFocused = remember { mutableStateOf(false) }

            // The input gets a thicker, highlighted border while it has focus
            val border =
                if (isFocused.value) {
                    BorderStroke(2.dp, FocusedInputBorderColor)
                } else {
                    BorderStroke(1.dp, MaterialTheme.colorScheme.inputBorderColor)
                }

            // The box is 52dp tall and at least 100dp wide by default. The border is drawn along
            // the 16dp rounded shape and centres its content.
            Box(
                modifier =
                    Modifier
                        .height(52.dp)
                        .defaultMinSize(minWidth = 100.dp, minHeight = 120.dp)
                        .testTag("value_text_input_layout")
                        .border(border, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                InputContainer {
                    ValueEditTextComposable(
                        modifier = modifier,
                        value = value,
                        onValueChange = onValueChange,
                        isFocused = isFocused,
                        enabled = enabled,
                        colors = colors,
                        callbacks = callbacks,
                        visualTransformation = visualTransformation
                    )
                }
            }

            // The label is drawn only when unit is non-null, so an empty string still adds an
            // empty Text. Its color follows enabled.
            unit?.let {
                val colorScheme = MaterialTheme.colorScheme
                Text(
                    modifier = Modifier.testTag("unit_display_textView"),
                    text = it,
                    color = if (enabled) colorScheme.enabledTextColor else colorScheme.disabledTextColor,
                    style = MaterialTheme.typography.unitTextStyle()
                )
            }
        }

        // The error line depends only on isError, so a non-empty errorText alone shows nothing. It
        // sits under the whole row, indented 16dp.
        if (isError) {
            Text(
                text = errorText,
                color = MaterialTheme.colorScheme.error,
                modifier =
                    Modifier.padding(start = 16.dp, top = 4.dp)
                        .testTag("error_label"),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
