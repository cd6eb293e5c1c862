/*
 * Full-width primary button placed in a Row. It shows the data-export label, is tagged
 * exportDataButton for UI tests, and passes enabled and onClick through unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.ExportDataButtonContent(
    enabled: Boolean,
    onClick: () -> Unit
) {
    PrimaryButton(
        text = stringResource(R.string.diga_data_export_button),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("exportDataButton"),
        enabled = enabled,
        onClick = onClick,
    )
}
