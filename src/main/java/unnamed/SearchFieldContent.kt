/*
 * Search field composable that wraps FocusableContent in a SectionContainer, passing the search
 * action as its done action and the cancel action as its click action.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@Composable
internal fun SearchFieldContent(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    readOnly: Boolean,
    singleLine: Boolean,
    maxLength: Int?,
    colors: FieldColors,
    onCancel: () -> Unit,
    onSearch: () -> Unit,
) {
    // Remembered so that one DelayedCallback instance survives recomposition.
    val throttle = remember { DelayedCallback() }
    // The focus and editing flags survive configuration changes through rememberSaveable.
    val isFocused = rememberSaveable { mutableStateOf(false) }
    val isEditing = rememberSaveable { mutableStateOf(false) }
    // Seeded from text on first composition and restored after recreation, so later text arguments
    // do not reset it.
    val textState = rememberSaveable { mutableStateOf(text) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Vertical padding is only added when the field is editable.
    SectionContainer(
        modifier = modifier,
        hasIcon = false,
        hasEndPadding = false,
        hasTopPadding = !readOnly,
        hasBottomPadding = !readOnly,
    ) {
        FocusableContent(
            throttle = throttle,
            isEditing = isEditing,
            isFocused = isFocused,
            textState = textState,
            singleLine = singleLine,
            readOnly = readOnly,
            maxLines = maxLength,
            onValueChange = onValueChange,
            onDone = onSearch,
            onClick = onCancel,
            colors = colors,
            keyboardController = softwareKeyboardController,
        )
    }
}
