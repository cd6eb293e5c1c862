/*
 * Passes every parameter unchanged to SearchFieldContent, drawn inside WeightLogScreenUi; only
 * maxLength has no default, so every caller must supply it, even as null.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LabeledInputField(
    modifier: Modifier = Modifier,
    readOnly: Boolean = true,
    text: String = "",
    maxLength: Int?,
    singleLine: Boolean = false,
    colors: InputFieldColors? = null,
    onValueChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onCancel: (() -> Unit)? = null
) {
    WeightLogScreenUi {
        // Named arguments make the reordered parameter list here harmless.
        SearchFieldContent(
            text = text,
            modifier = modifier,
            readOnly = readOnly,
            singleLine = singleLine,
            onCancel = onCancel,
            colors = colors,
            onValueChange = onValueChange,
            maxLength = maxLength,
            onSearch = onSearch
        )
    }
}
