/*
 * Shows the string for a resource ID as Text styled with the theme's textButton style, for use
 * inside a row.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun RowScope.TextButtonContent(
    textRes: Int,
) {
    Text(
        text = stringResource(textRes),
        style = MaterialTheme.typography.textButton,
    )
}
