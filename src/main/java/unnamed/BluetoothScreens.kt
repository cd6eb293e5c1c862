/*
 * Renders the full-screen states shown when Bluetooth can't be used. BluetoothErrorScreen wraps
 * its content in a titled scaffold and picks a body by the error. In the disabled case, the button
 * first asks for Bluetooth permission and, if it is granted, launches the system enable-Bluetooth
 * activity, calling onBluetoothEnabled when that activity returns. The missing-hardware case shows
 * only text. The button press only sets a remembered flag, and the permission request is composed
 * while that flag is true, so the flow starts on the next recomposition.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.bluetooth.exceptions.BluetoothError
import com.garvavia.diga.R

@Composable
fun BluetoothDisabledContent(modifier: Modifier, onBluetoothEnabled: () -> Unit) {
    // The result lambda never reads the returned ActivityResult, so onBluetoothEnabled runs
    // whenever the enable screen closes, whether the user accepted or declined.
    val enableBluetoothLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onBluetoothEnabled()
    }
    // Kept across recompositions; it is true only between a button tap and the permission
    // callback, and it decides whether the permission request below is part of the composition.
    val shouldRequestEnableBluetooth = remember {
        mutableStateOf(false)
    }
    if (shouldRequestEnableBluetooth.value) {
        // Composed only while the flag is set; resetting the flag in the callback, granted or not,
        // drops this request from composition so a later tap starts a fresh one.
        rememberBluetoothPermissionRequestState { isPermissionGranted ->
            if (isPermissionGranted) {
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
            shouldRequestEnableBluetooth.value = false
        }
    }
    // Padding comes after background, so the background colour also fills the 16 dp side margins.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(color = LocalColors.current.background)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier
                .size(56.dp),
            painter = painterResource(id = R.drawable.ic_bluetooth_connection),
            contentDescription = "Bluetooth"
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Test tags on each text and on the button let UI tests find these elements.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "bluetooth_disabled_title"),
            text = stringResource(R.string.bluetooth_not_enabled_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleStyle()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "bluetooth_disabled_description"),
            text = stringResource(R.string.bluetooth_not_enabled_subtitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The tap only raises the flag; the permission check and enable request follow on
        // recomposition.
        SelectableTextButton(
            text = stringResource(R.string.bluetooth_not_enabled_cta),
            onClick = {
                shouldRequestEnableBluetooth.value = true
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "enable_bluetooth")
        )
    }
}

@Composable
fun BluetoothErrorScreen(
    error: BluetoothError,
    onBluetoothEnabled: () -> Unit,
    onBackPressed: () -> Unit
) {
    TitledScaffold(
        title = stringResource(id = R.string.bluetooth_devices_navigation_title),
        onBackPressed = onBackPressed,
    ) { paddingValues ->
        val contentModifier = Modifier.padding(paddingValues)
        // Only BluetoothDisabled and BluetoothNotPresentOnDevice are handled; any other
        // BluetoothError throws during composition, so callers must route other errors elsewhere.
        when(error) {
            BluetoothError.BluetoothDisabled -> BluetoothDisabledContent(
                modifier = contentModifier,
                onBluetoothEnabled = onBluetoothEnabled
            )
            BluetoothError.BluetoothNotPresentOnDevice -> BluetoothFeatureMissingContent(
                modifier = contentModifier
            )
            else -> throw RuntimeException("Can't show error: $error for ErrorScreen")
        }
    }
}

@Composable
fun BluetoothFeatureMissingContent(modifier: Modifier) {
    // Unlike the disabled content, this column adds no horizontal padding, image or button; it
    // only shows the two texts centred.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(color = LocalColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "bluetooth_feature_missing_title"),
            text = stringResource(R.string.bluetooth_devices_unavailable_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleStyle()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "bluetooth_feature_missing_description"),
            text = stringResource(R.string.bluetooth_devices_unavailable_prompt),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
