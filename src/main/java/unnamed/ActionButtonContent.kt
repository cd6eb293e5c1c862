/*
 * Renders the phone-input screen's confirm button as a full-width SelectableTextButton whose click
 * goes to the view model's onActionButtonClicked and whose selected look follows
 * uiState.data.isSelected.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The two window paddings come first in the modifier chain, so the fixed 16/16/24 dp inset is
 * applied inside them.
 */
@Composable
fun ActionButtonContent(
    actionHandler: PhoneInputViewModel,
    uiState: StateValue<PhoneInputUiState>,
) = SelectableTextButton(
    text = stringResource(R.string.confirm),
    onClick = actionHandler::onActionButtonClicked,
    modifier = Modifier
        .outerWindowPadding()
        .innerWindowPadding()
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        .testTag("action_button"),
    isSelected = uiState.data.isSelected,
)
