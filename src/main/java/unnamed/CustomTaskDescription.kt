/*
 * Composable screen for entering a custom task's description in a scrolling column under a title.
 * The text lives in remembered local state seeded from description. Each accepted edit updates
 * that state and is reported through onDescriptionChange. Edits that would exceed maxLength are
 * rejected whole rather than truncated. The enabled flag decides focus: when enabled, focus is
 * requested on the field once; when disabled, focus is forcibly cleared.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun CustomTaskDescription(
    modifier: Modifier,
    enabled: Boolean,
    description: String,
    maxLength: Int?,
    onDescriptionChange: (String) -> Unit
) {
    // Seeded only on first composition; remember has no key, so a later change to the description
    // argument does not replace the typed text.
    var value by remember { mutableStateOf(description) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The layout starts from the given modifier.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .semantics { testTagsAsResourceId = true }
    ) {
        Spacer(Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.custom_task_title),
            modifier = Modifier.testTag("custom_task_title_text_view"),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(40.dp))
        TextField(
            value = value,
            onValueChange = { filterValue ->
                if (maxLength == null || filterValue.length <= maxLength) {
                    value = filterValue
                    onDescriptionChange(filterValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .testTag("custom_task_description_edit_text"),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
    }
    if (enabled) {
        // Keyed on Unit, so focus is requested once while this branch stays in composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    } else {
        // Runs on every composition while disabled; force clears focus even when the focused
        // element would decline to give it up.
        focusManager.clearFocus(force = true)
    }
}
