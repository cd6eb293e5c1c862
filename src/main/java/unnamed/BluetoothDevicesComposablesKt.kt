/*
 * Builds the Bluetooth devices screen in Compose. BluetoothDevicesScreen sits inside a titled
 * scaffold and shows either the paired-device list or a permission prompt, depending on
 * isPermissionGranted. The paired list crossfades between an empty-state message and
 * DeviceSelectionList whenever the devices list changes. Each row holds an icon, a name and a type
 * label, plus a colored status dot when the list is selectable. Clicks leave only through
 * callbacks; the screen keeps a single remembered flag, which launches a Bluetooth permission
 * request before a new device is connected.
 */
@file:JvmName("BluetoothDevicesComposablesKt")

package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The modifier goes on the inner Box, so the scaffold padding applies to both the empty message
 * and the list.
 */
@Composable
private fun PairedDeviceList(
    modifier: Modifier,
    devices: List<Device2>,
    onDeviceSelected: (Device2) -> Unit,
) {
    // Each crossfade slot renders its own currentDevices rather than devices, so the outgoing
    // content keeps showing the old list while the fade runs.
    Crossfade(targetState = devices) { currentDevices ->
        Box(modifier = modifier) {
            if (currentDevices.isEmpty()) {
                EmptyPairedDevicesMessage()
            } else {
                DeviceSelectionList(
                    devices = currentDevices,
                    onDeviceClick = onDeviceSelected,
                )
            }
        }
    }
}

/**
 * The content description comes from the device type string, so accessibility services announce
 * the type of device.
 */
@Composable
private fun ConnectionStatusIcon(
    @DrawableRes iconRes: Int,
    @StringRes typeRes: Int,
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = stringResource(typeRes),
        modifier = Modifier.size(36.dp),
    )
}

/**
 * The 16dp start padding separates the text from the 36dp icon; the test tags let UI tests find
 * the name and type texts.
 */
@Composable
private fun DeviceInfoRow(
    name: String,
    @StringRes typeRes: Int,
) {
    Column(modifier = Modifier.padding(start = 16.dp)) {
        Text(
            text = name,
            modifier = Modifier.testTag("device_name_test_tag"),
            style = MaterialTheme.typography.nameTextStyle(),
        )
        Text(
            text = stringResource(typeRes),
            modifier = Modifier.testTag("device_type_test_tag"),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
internal fun DeviceSelectionList(
    devices: List<Device2>,
    onDeviceClick: (Device2) -> Unit,
    isSelectable: Boolean = true,
) {
    // Height is capped at 232dp, so longer lists scroll inside this box instead of growing the
    // screen.
    LazyColumn(modifier = Modifier.heightIn(max = 232.dp)) {
        // Applying clickable before padding makes the touch area include the 16dp horizontal
        // margins.
        itemsIndexed(items = devices) { index, device ->
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { onDeviceClick(device) }
                        .padding(horizontal = 16.dp),
            ) {
                // The outer edges get 16dp and the inner gaps get 8dp per side; with three items,
                // index 0 gets 16 top and 8 bottom, index 1 gets 8 and 8, and index 2 gets 8 and
                // 16, while a single item gets 16 on both sides.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (index == 0) 16.dp else 8.dp,
                                bottom = if (index != devices.lastIndex) 8.dp else 16.dp,
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ConnectionStatusIcon(
                        iconRes = device.icon,
                        typeRes = device.type,
                    )
                    DeviceInfoRow(
                        name = device.name,
                        typeRes = device.type,
                    )
                    // When isSelectable is false the status dot is hidden, but the row still calls
                    // onDeviceClick when tapped.
                    if (isSelectable) {
                        // The weighted spacer takes the leftover width, pushing the status dot to
                        // the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        DeviceStatusIndicator(status = device.status)
                    }
                }
                // Divider between items, not after the last one
                if (devices.size > 1 && index != devices.lastIndex) {
                    // The 52dp inset equals the 36dp icon plus the 16dp text padding, so the
                    // divider starts under the device name rather than under the icon.
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .height(1.dp)
                                .padding(start = 52.dp),
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )
                }
            }
        }
    }
}

/**
 * Stacks a 56dp icon, a title and a prompt, all centered, with 8dp spacers between them.
 */
@Composable
fun EmptyPairedDevicesMessage() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_bluetooth_connection),
            contentDescription = "Bluetooth",
            modifier = Modifier.size(56.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.bluetooth_devices_paired_empty_title),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("empty_paired_devices_title_test_tag"),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleTextStyle(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.bluetooth_devices_paired_empty_prompt),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("empty_paired_devices_description_test_tag"),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
internal fun BluetoothDevicesScreen(
    pairedDevices: List<Device2>,
    isPermissionGranted: Boolean,
    onBackPressed: () -> Unit,
    onConnectNewDeviceClick: () -> Unit,
    onPairedDeviceClick: (Device2) -> Unit,
    onBluetoothPermissionGranted: () -> Unit,
) {
    // The flag is held with remember, so it survives recomposition but not a configuration change.
    var showPermissionDialog by remember { mutableStateOf(false) }

    // The permission request is composed only while the flag is set; its result callback clears
    // the flag, removing the request, so a later button press can start a new one.
    if (showPermissionDialog) {
        rememberBluetoothPermissionRequestState(
            onPermissionResult = { granted ->
                showPermissionDialog = false
                if (granted) {
                    // A denial only closes the request, and onConnectNewDeviceClick runs only
                    // after a grant.
                    onConnectNewDeviceClick()
                }
            },
        )
    }

    // Both content branches receive the scaffold's paddingValues, so neither is drawn under the
    // title bar or the bottom bar.
    TitledScaffold(
        title = stringResource(R.string.bluetooth_devices_navigation_title),
        onBackPressed = onBackPressed,
        bottomBar = {
            if (isPermissionGranted) {
                BottomAppBar {
                    Button(
                        onClick = { showPermissionDialog = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(R.string.bluetooth_devices_connect_new_device))
                    }
                }
            }
        },
        content = { paddingValues ->
            if (isPermissionGranted) {
                PairedDeviceList(
                    modifier = Modifier.padding(paddingValues),
                    devices = pairedDevices,
                    onDeviceSelected = onPairedDeviceClick,
                )
            } else {
                // When the caller later passes isPermissionGranted as true, recomposition swaps
                // this prompt for the device list and adds the bottom bar.
                BluetoothPermissionDialog(
                    modifier = Modifier.padding(paddingValues),
                    onPermissionGranted = onBluetoothPermissionGranted,
                )
            }
        },
    )
}

/**
 * Draws a 24dp dot, using the primary color for Synchronized and the error color for
 * NotSynchronized.
 */
@Composable
private fun DeviceStatusIndicator(status: SyncMode) {
    val color =
        when (status) {
            SyncMode.Synchronized -> MaterialTheme.colorScheme.primary
            SyncMode.NotSynchronized -> MaterialTheme.colorScheme.error
        }
    Box(
        modifier =
            Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(color)
                .testTag("device_status_indicator_test_tag"),
    )
}
