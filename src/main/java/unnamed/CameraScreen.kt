/*
 * Shows a CameraX preview with photo capture, or a permission prompt when camera access is
 * missing. CameraPicker creates the ImageCapture and Preview use cases, the PreviewView and a
 * single-thread executor once per composition, and hands them to CameraBindLambda whenever the
 * lens or the permission changes. The capture action built by PhotoCaptureAction writes to
 * pictureFile and reports through the capture and error callbacks. CameraPreviewLayout then picks
 * the preview or NoPermissionContent and draws PhotoPicker over either one at the bottom.
 */
package unnamed

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.garvavia.diga.R
import java.io.File
import java.util.concurrent.Executors

/**
 * Camera screen: shows the camera preview when [hasCameraPermission] is set, otherwise a
 * permission request, with the photo picker controls at the bottom.
 */
@Composable
fun CameraPicker(
    pictureFile: File,
    lensFacing: Int = CameraSelector.LENS_FACING_FRONT,
    hasCameraPermission: Boolean,
    content: @Composable () -> Unit = {},
    onGalleryImagePicked: (Uri?) -> Unit,
    onImageCaptured: (Uri) -> Unit,
    onErrorImage: (ImageCaptureException) -> Unit,
    onImagePickerOpened: () -> Unit,
    onPermissionRequested: () -> Unit,
) {
    val context = LocalContext.current

    // Remembered without keys, so one ImageCapture lives across recompositions and is shared by
    // the bind call and the capture action.
    val imageCapture = remember { ImageCapture.Builder().build() }

    val preview = remember { Preview.Builder().build() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lensFacing, so switching the lens builds a new selector, and the LaunchedEffect
    // below restarts on the same key.
    val cameraSelector = remember(lensFacing) {
        CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    // Created once, and the AndroidView factory returns this same instance, so the bound preview
    // is the one on screen.
    val previewView = remember { PreviewView(context) }
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // The executor is shut down when CameraPicker leaves composition. Shutdown stops it from
    // accepting new tasks but lets queued ones finish.
    DisposableEffect(cameraExecutor) {
        onDispose { cameraExecutor.shutdown() }
    }

    // Restarts when the lens or the permission flag changes, so granting permission runs the bind
    // again. It also runs while permission is still false.
    LaunchedEffect(lensFacing, hasCameraPermission) {
        CameraBindLambda(
            context = context,
            lifecycleOwner = lifecycleOwner,
            cameraSelector = cameraSelector,
            imageCapture = imageCapture,
            preview = preview,
            previewView = previewView,
        )
    }

    // The action is rebuilt only when one of these keys changes. Callbacks that are new lambdas on
    // each recomposition rebuild it every time.
    val takePhoto = remember(
        imageCapture,
        pictureFile,
        cameraExecutor,
        onErrorImage,
        onImageCaptured,
    ) {
        PhotoCaptureAction(
            imageCapture = imageCapture,
            pictureFile = pictureFile,
            cameraExecutor = cameraExecutor,
            onErrorImage = onErrorImage,
            onCapture = onImageCaptured,
        )
    }

    CameraPreviewLayout(
        previewView = previewView,
        hasCameraPermission = hasCameraPermission,
        onImagePick = onGalleryImagePicked,
        onTakePhoto = takePhoto,
        onImagePickerOpened = onImagePickerOpened,
        onPermissionRequested = onPermissionRequested,
        content = content,
    )
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CameraPreviewLayout(
    previewView: PreviewView,
    hasCameraPermission: Boolean,
    onImagePick: (Uri?) -> Unit,
    onTakePhoto: () -> Unit,
    onImagePickerOpened: () -> Unit,
    onPermissionRequested: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (hasCameraPermission) {
                Box(modifier = Modifier.fillMaxSize()) {
                    AndroidView(
                        factory = { previewView },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            } else {
                NoPermissionContent(
                    onPermissionRequested = onPermissionRequested
                )
            }

            // Declared after the preview branch in the same Box, so it draws on top of either the
            // preview or the permission placeholder.
            PhotoPicker(
                modifier = Modifier.align(Alignment.BottomCenter),
                onTakePhoto = onTakePhoto,
                onImagePick = onImagePick,
                onImagePickerOpened = onImagePickerOpened,
                content = content
            )
        }
    }
}

@Composable
fun NoPermissionContent(onPermissionRequested: () -> Unit) {
    Box(
        modifier = Modifier
            .background(
                ColorPalette.getPaletteColorB(LocalColorScheme.current),
                RectangleShape
            )
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp, vertical = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null contentDescription marks the image as decorative for accessibility
            // services.
            Image(
                painter = painterResource(R.drawable.ic_no_camera_permission),
                contentDescription = null
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.no_camera_permission_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            IconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(R.string.no_camera_permission_button),
                onClick = onPermissionRequested
            )
        }
    }
}
