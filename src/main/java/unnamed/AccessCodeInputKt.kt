/*
 * Access-code entry field with a companion button. The typed text lives in saveable local state,
 * and every edit is both stored and reported through onAccessCodeTextChange. A non-blank
 * errorMessage puts the field into its error state and is shown as supporting text. The keyboard
 * capitalizes characters and hides when Done is pressed.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

@Composable
internal fun AccessCodeTextField(
    modifier: Modifier,
    errorMessage: String,
    onAccessCodeTextChange: (String) -> Unit
) {
    // rememberSaveable keeps the typed code across configuration changes and saved-state
    // recreation; it starts empty.
    var textState by rememberSaveable { mutableStateOf("") }

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val isError = errorMessage.isNotBlank()

    InputField(
        value = textState,
        onValueChange = {
            textState = it
            onAccessCodeTextChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        supportingText = errorMessage,
        isError = isError,
        textStyle = DefaultTextStyle,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
    )

    // The button sends the current text again, then focuses the field and opens the keyboard. The
    // clear action only hides the keyboard and leaves textState unchanged.
    ButtonComposable(
        onClick = {
            onAccessCodeTextChange(textState)
            focusRequester.requestFocus()
            keyboardController?.show()
        },
        onClearClick = {
            keyboardController?.hide()
        }
    )
}
