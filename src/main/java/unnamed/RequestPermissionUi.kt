/*
 * Drives a one-shot runtime permission request from Compose. RequestPermission builds a permission
 * handle: a stub that reports Granted in inspection mode, or otherwise an Activity-backed state
 * wired to an activity result launcher. While the requestState flag is set, it clears the flag and
 * then either calls onGranted at once or launches the system request. The launcher's result
 * refreshes the status and is routed to one of the three callbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.app.ActivityCompat

@Composable
fun RequestPermission(
    context: Context,
    requestState: PermissionState,
    onPermanentlyDenied: () -> Unit,
    onDenied: () -> Unit = {},
    onGranted: () -> Unit
) {
    val onPermissionResult: (Boolean) -> Unit = { isGranted ->
        when {
            isGranted -> onGranted()
            // A denial with no rationale left to show counts as permanent, but only when the
            // passed context is an Activity; otherwise every denial goes to onDenied.
            context is Activity &&
                !ActivityCompat.shouldShowRequestPermissionRationale(context, requestState.permission) ->
                onPermanentlyDenied()
            else -> onDenied()
        }
    }
    val permission = requestState.permission
    val captureMode = LocalInspectionMode.current
    // Previews get a Granted stub, so they need no Activity or launcher.
    val perms: Permissions = if (captureMode) PermissionsStub(permission, PermissionStatus.Granted) else {
        val context = LocalContext.current
        // Keyed on the permission, so a different permission string builds a fresh state.
        val permissionState = remember(permission) {
            // Walk up the ContextWrapper chain to the hosting Activity
            var activity = context
            // Stops at the first Activity, or at the first context that is not a wrapper.
            while (activity is ContextWrapper && activity !is Activity) {
                activity = activity.baseContext
            }
            // A chain with no Activity fails composition with this exception.
            if (activity !is Activity) {
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
            ActivityPermissionState(permission, context, activity)
        }
        PermissionLifecycleCheckerEffect(permissionState, null)
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionState.refreshPermissionStatus()
            onPermissionResult(isGranted)
        }
        // The state holds the launcher only while both remain in composition and is cleared on
        // dispose.
        DisposableEffect(permissionState, launcher) {
            permissionState.launcher = launcher
            onDispose { permissionState.launcher = null }
        }
        permissionState
    }

    val launchRequest = requestState.granted
    // Clearing the flag here makes each set of it trigger one request. A status that is already
    // Granted skips the system dialog.
    if (launchRequest.value) {
        launchRequest.value = false
        if (perms.status == PermissionStatus.Granted) {
            onGranted()
        } else {
            LaunchedEffect(Unit) { perms.launchPermissionRequest() }
        }
    }
}

@Composable
fun rememberPermissionRequestState(permissions: String): PermissionState {
    // Without keys, the first permission string is kept even if a different one is passed later.
    return remember { PermissionState(permission = permissions, granted = true) }
}
