package unnamed

import android.Manifest

/** A runtime permission the app asks for, by its Android permission name. */
sealed class UserPermission(val permissionId: String) {
    data object ActivityRecognition : UserPermission(Manifest.permission.ACTIVITY_RECOGNITION)
    data object PostNotifications : UserPermission(Manifest.permission.POST_NOTIFICATIONS)
    data object Camera : UserPermission(Manifest.permission.CAMERA)
    data object WriteExternalStorage : UserPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
