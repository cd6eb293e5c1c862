/*
 * Holds one permission name together with its granted flag, kept as observable Compose state.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class PermissionState(val permission: String, granted: Boolean) {
    val granted = mutableStateOf(granted)
}
