/*
 * Draws a padded, full-width row with an optional delete link button and a save button whose label
 * comes from a string resource. Both buttons take equal weight, so when delete is shown they share
 * the width around a 16dp gap. Otherwise the save button fills the row alone. Each button's
 * enabled flag and click callback are passed through unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun renderDeleteSaveRow(
    modifier: Modifier,
    labelRes: Int,
    showDelete: Boolean,
    deleteEnabled: Boolean,
    saveEnabled: Boolean,
    onDeleteClicked: () -> Unit,
    onSaveClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // When showDelete is false, both the delete button and its spacer are left out, so no gap
        // remains before the save button.
        if (showDelete) {
            TextLinkButton(
                text = stringResource(R.string.delete),
                modifier = Modifier
                    .weight(1f)
                    .testTag("deleteButton"),
                enabled = deleteEnabled,
                onClick = onDeleteClicked,
            )
            Spacer(Modifier.width(16.dp))
        }

        // The test tags deleteButton and saveButton let UI tests find these two buttons.
        SelectableTextButton(
            text = stringResource(labelRes),
            modifier = Modifier
                .weight(1f)
                .testTag("saveButton"),
            enabled = saveEnabled,
            onClick = onSaveClicked,
        )
    }
}
