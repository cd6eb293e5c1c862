/*
 * Handles Bluetooth runtime permissions in Compose. Two helpers request BLUETOOTH_CONNECT or
 * BLUETOOTH_SCAN through RequestPermissionUi on API 31 (S) and later, and each reports one granted
 * flag. On older versions they report granted at once. BluetoothPermissionDialog runs the connect
 * request while showing a full-screen explanation, and its button opens the app settings screen
 * instead of asking again.
 */
package unnamed

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Returns Unit, so the outcome reaches the caller only through onPermissionResult. A needed
 * rationale is reported the same way as a denial, so callers see false in both cases.
 */
@Composable
fun rememberBluetoothPermissionRequestState(onPermissionResult: (isGranted: Boolean) -> Unit) {
    // BLUETOOTH_CONNECT exists only from API 31. Below that, Bluetooth access is granted at
    // install time, so true is reported directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        val state =
            RequestPermissionUi.rememberPermissionRequestState(Manifest.permission.BLUETOOTH_CONNECT)
        RequestPermissionUi.requestPermission(
            context = context,
            permissionState = state,
            onGranted = { onPermissionResult(true) },
            onDenied = { onPermissionResult(false) },
            onNeedsRationale = { onPermissionResult(false) },
        )
    } else {
        // This runs directly in composition, so on older versions the callback fires on every
        // recomposition of the caller.
        onPermissionResult(true)
    }
}

/**
 * Follows the same flow as the connect helper but for BLUETOOTH_SCAN; both denial and a needed
 * rationale yield false.
 */
@Composable
fun rememberBluetoothScanRequestState(onPermissionResult: (isGranted: Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        val state = RequestPermissionUi.rememberPermissionRequestState(Manifest.permission.BLUETOOTH_SCAN)
        RequestPermissionUi.requestPermission(
            context = context,
            permissionState = state,
            onGranted = { onPermissionResult(true) },
            onDenied = { onPermissionResult(false) },
            onNeedsRationale = { onPermissionResult(false) },
        )
    } else {
        onPermissionResult(true)
    }
}

@Composable
fun BluetoothPermissionDialog(
    modifier: Modifier,
    onPermissionGranted: () -> Unit,
) {
    val context = LocalContext.current
    // Only a grant is acted on. On denial the explanation below stays on screen.
    rememberBluetoothPermissionRequestState(onPermissionResult = { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        }
    })

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_bluetooth_connection),
            contentDescription = "Bluetooth",
            modifier = Modifier.size(56.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.bluetooth_no_permission_title),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bluetoothConnectPermissionMissingTitle"),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleEmphasized,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.bluetooth_no_permission_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bluetoothConnectPermissionMissingDescription"),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Does not request the permission again; it calls openAppSettings on the current
        // composition context.
        PrimaryButton(
            text = stringResource(id = R.string.bluetooth_no_permission_CTA),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("grantBluetoothPermission"),
            onClick = {
                context.openAppSettings()
            }
        )
    }
}
