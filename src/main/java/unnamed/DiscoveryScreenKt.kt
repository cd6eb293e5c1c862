/*
 * Draws the list of devices found by a Bluetooth scan. DeviceList composes the other three
 * composables and passes the click callback down unchanged through ScanResultsCard to
 * DeviceSelectionList. A tap on a found device therefore reaches whoever called DeviceList. The
 * switch between an empty and a filled list is animated, and so is the start or end of a scan.
 */
@file:JvmName("DiscoveryScreenKt")

package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.util.Locale

// Device list shown on the discovery screen.
//
// Layout (top → bottom):
// - Available devices title
// - Scan result card, or an empty card while no device was found
// - "Discovering..." indicator, shown while a scan is running
@Composable
fun DeviceList(devices: List<DiscoveredDevice>, isScanning: Boolean, onDeviceClick: (DiscoveredDevice) -> Unit) {
    // Padding covers only the start, end and bottom, so the uppercase title sits directly under
    // whatever is drawn above this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.background, RectangleShape)
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Available devices title.
        Text(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .testTag("available_devices_title"),
            text =
            stringResource(R.string.bluetooth_connection_discovery_title)
                .uppercase(Locale.ROOT),
            style = LocalTypography.current.getStyleLabel(),
        )

        // Gives equal 12 dp gaps above and below the card area.
        Spacer(modifier = Modifier.height(12.dp))

        // Switches between the empty card and the scan result card
        AnimatedContent(targetState = devices) { deviceList ->
            if (deviceList.isEmpty()) {
                // AnimatedContent keys on the whole list, so any new list that is not equal to the
                // previous one can start a transition, not only a change between empty and filled.
                // The lambda reads deviceList rather than devices, so the outgoing content keeps
                // the old list while it animates away.
                EmptyScanResultsCard()
            } else {
                ScanResultsCard(devices = deviceList, onDeviceClick = onDeviceClick)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // AnimatedVisibility keeps the indicator on screen while it animates out after isScanning
        // turns false, and only then removes it.
        AnimatedVisibility(visible = isScanning) {
            ScanningIndicator()
        }
    }
}

@Composable
fun ScanningIndicator() {
    // A centred row with a 28 dp spinner, then 24 dp of space, then the caption. No progress value
    // is passed, so the spinner is indeterminate.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(28.dp))
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            modifier =
            Modifier
                .testTag("scan_result_in_progress_description"),
            text =
            stringResource(R.string.bluetooth_connection_discovery_discovering),
            style = LocalTypography.current.bodySmall,
        )
    }
}

@Composable
fun EmptyScanResultsCard() {
    // The card has no content and only holds the card background where results will appear. Unlike
    // ScanResultsCard, it is inset by 16 dp on each side, so its width changes when the first
    // device arrives.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = LocalThemeColors.current.cardBackground),
    ) {}
}

@Composable
fun ScanResultsCard(devices: List<DiscoveredDevice>, onDeviceClick: (DiscoveredDevice) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The card fills the full width with no side inset, and it uses the same container colour
        // as the empty card, so only its size and content change.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = LocalThemeColors.current.cardBackground),
        ) {
            // Found devices are not paired yet, so the list shows no sync status.
            DeviceSelectionList(devices = devices, onDeviceClick = onDeviceClick, isSelectable = false)
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The prompt sits 4 dp under the card and is centred across the full width. It is shown
        // only while at least one device is listed.
        Text(
            modifier =
            Modifier
                .fillMaxWidth()
                .testTag("scan_results_action_description"),
            text = stringResource(R.string.bluetooth_connection_discovery_prompt),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
