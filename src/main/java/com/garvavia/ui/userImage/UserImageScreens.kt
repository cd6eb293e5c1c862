/*
 * Holds no state of its own. The permission result and the picker's actions all leave through the
 * callbacks, and the granted flag comes back in as a parameter.
 */
package com.garvavia.ui.userImage

import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.io.File
import unnamed.CameraPicker
import unnamed.RequestPermissionUi
import unnamed.RequestPermissionUi.rememberPermissionRequestState
import unnamed.UserPermission

/**
 * The camera (front lens) with the gallery beside its shutter. The camera permission is asked for as
 * the screen opens; refused, the camera's place offers the app's system settings.
 */
@Composable
fun UserImagePickerScreen(
    imageFile: File,
    onGalleryImagePicked: (Uri) -> Unit,
    onCameraImageCaptured: () -> Unit,
    onTakePictureError: (ImageCaptureException) -> Unit,
    cameraPermissionGranted: Boolean,
    onCameraPermissionResult: (Boolean) -> Unit,
    onOpenAppSettings: () -> Unit,
    onImagePickerOpened: () -> Unit,
) {
    val permission = rememberPermissionRequestState(UserPermission.Camera.permissionId)
    // Only the first outcome reports a grant; the other two both report false.
    RequestPermissionUi.requestPermission(
        LocalContext.current,
        permission,
        { onCameraPermissionResult(true) },
        { onCameraPermissionResult(false) },
        { onCameraPermissionResult(false) },
    )
    // The picker follows the caller's flag rather than the permission state above, so it changes
    // only once onCameraPermissionResult has been stored and passed back. A null gallery Uri is
    // dropped here and never reaches onGalleryImagePicked.
    CameraPicker(
        pictureFile = imageFile,
        hasCameraPermission = cameraPermissionGranted,
        onGalleryImagePicked = { uri -> uri?.let(onGalleryImagePicked) },
        onImageCaptured = { onCameraImageCaptured() },
        onErrorImage = onTakePictureError,
        onImagePickerOpened = onImagePickerOpened,
        onPermissionRequested = onOpenAppSettings,
    )
}
