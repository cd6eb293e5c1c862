/*
 * Supplies two composable lambdas for a Bluetooth scan screen: one shows the scanning indicator as
 * animated visibility content, the other lays out the empty-result message as a padded,
 * full-width, horizontally centered column of icon, title and description.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    ScanningIndicator()
}

/**
 * The ColumnScope receiver lets this be handed to any content slot typed as ColumnScope, such as a
 * Material Card; the nested Column adds its own padding and centering.
 */
val cardLambda: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_bluetooth_connection),
            contentDescription = "Bluetooth",
            modifier = Modifier.size(56.dp),
        )
        // Fixed 8 dp spacers separate icon, title and description.
        Spacer(modifier = Modifier.height(8.dp))
        // Test tags let UI tests locate the title and description, so renaming them breaks those
        // lookups; both texts fill the width so TextAlign.Center centers them.
        Text(
            text = stringResource(id = R.string.bluetooth_scanning_no_results_title),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("empty_scan_result_title"),
            textAlign = TextAlign.Center,
            style = AppUtils.getStyleLarge(MaterialTheme.typography),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.bluetooth_scanning_no_results_description),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("empty_scan_result_description"),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
