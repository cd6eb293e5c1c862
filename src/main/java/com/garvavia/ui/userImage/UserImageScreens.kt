package com.garvavia.ui.userImage

import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R
import java.io.File
import unnamed.CameraPicker
import unnamed.DialogContainer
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
    RequestPermissionUi.requestPermission(
        LocalContext.current,
        permission,
        { onCameraPermissionResult(true) },
        { onCameraPermissionResult(false) },
        { onCameraPermissionResult(false) },
    )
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

/** The picture at [photoPath] as it would be saved, with the button that saves it. */
@Composable
fun UserImagePreviewScreen(photoPath: String, onSavePhotoClicked: () -> Unit, onBackPressed: () -> Unit) {
    DialogContainer(R.string.user_image_title, onBack = onBackPressed) { padding ->
        Column(Modifier.padding(padding).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            AsyncImage(
                model = File(photoPath),
                contentDescription = stringResource(R.string.user_image_title),
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            Button(onClick = onSavePhotoClicked, modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("userImageSave")) {
                Text(stringResource(R.string.user_image_save))
            }
        }
    }
}
