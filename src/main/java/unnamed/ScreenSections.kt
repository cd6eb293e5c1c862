/*
 * Provides two text inputs built on CoreTextField: one driven by a full TextFieldValue and one by
 * a plain String. Both force one line when singleLine is set, and only multi-line fields wrap. The
 * String version keeps a local TextFieldValue so selection and composition survive between
 * recompositions. The caller owns only the text, and is told only when the text really changes.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.CoreTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

private val defaultSize = DpSize(40.dp, 40.dp)

/**
 * Stateless. The caller must pass each value it receives back in as value, or the field keeps
 * showing the old one.
 */
@Composable
fun TextFieldValueInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: VisualTransformation,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource?,
    cursorBrush: Brush,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    val imeOptions = keyboardOptions.toImeOptions(singleLine)
    val softWrap = !singleLine
    // singleLine overrides both limits. For example, minLines 3 and maxLines 5 become 1 and 1;
    // otherwise the caller's limits pass through.
    val resolvedMinLines = if (singleLine) 1 else minLines
    val resolvedMaxLines = if (singleLine) 1 else maxLines

    CoreTextField(
        value = value,
        onValueChange = { if (value != it) onValueChange(it) },
        modifier = modifier,
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        softWrap = softWrap,
        maxLines = resolvedMaxLines,
        minLines = resolvedMinLines,
        imeOptions = imeOptions,
        keyboardActions = keyboardActions,
        enabled = enabled,
        decorationBox = decorationBox,
    )
}

@Composable
fun StringTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        @Composable { innerTextField -> innerTextField() },
) {
    // Full field state; its text is always replaced by [value]
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // The text always comes from the caller, while selection and composition come from local
    // state. A caller that rewrites the text therefore still keeps the cursor state.
    val textFieldValue = textFieldValueState.copy(text = value)

    // Runs after each composition that is applied. It writes back only when selection or
    // composition differ, so there is no state write, and no extra recomposition, on every pass.
    SideEffect {
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }

    // Keyed on value, so it resets whenever the caller supplies new text. It is the reference used
    // to tell real edits from cursor moves.
    var lastTextValue by remember(value) { mutableStateOf(value) }

    val imeOptions = keyboardOptions.toImeOptions(singleLine)
    val softWrap = !singleLine
    // Same line rules as TextFieldValueInput.
    val resolvedMinLines = if (singleLine) 1 else minLines
    val resolvedMaxLines = if (singleLine) 1 else maxLines

    CoreTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            textFieldValueState = newValue
            val textChanged = lastTextValue != newValue.text
            lastTextValue = newValue.text
            if (textChanged) onValueChange(newValue.text)
        },
        modifier = modifier,
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        softWrap = softWrap,
        maxLines = resolvedMaxLines,
        minLines = resolvedMinLines,
        imeOptions = imeOptions,
        keyboardActions = keyboardActions,
        enabled = enabled,
        decorationBox = decorationBox,
    )
}
