/*
 * Returns a composable content lambda that takes padding values, so a caller can supply the
 * padding later. When invoked, it may first draw a full-width divider. It then lays out a padded,
 * vertically scrollable column holding a localized header and the given description, rendered by
 * FormattedText. The header and description carry test tags.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

fun DataExportSection(description: String, showDivider: Boolean): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        if (showDivider) {
            // The divider sits outside the column, so it gets no padding and does not scroll with
            // the content.
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // The header text is a fixed resource; only the description changes between calls.
            Text(
                stringResource(R.string.settings_data_export_header),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .testTag("title"),
                style = MaterialTheme.typography.titleLarge
            )
            FormattedText(
                description,
                Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("description")
            )
        }
    }
