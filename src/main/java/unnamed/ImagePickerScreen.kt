/*
 * Lays out the change-picture screen: a scaffold with a titled top bar that handles back, a camera
 * permission request, and a CameraPicker inside the padded content. Results flow outward only
 * through the callbacks, and the permission outcome is reduced to a Boolean before it reaches
 * onCameraPermissionResult.
 */
package unnamed

import android.Manifest
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import java.io.File

@Composable
fun showImagePicker(
    pictureFile: File,
    onGalleryImagePicked: (Uri) -> Unit,
    onImageCaptured: () -> Unit,
    onErrorImage: (ImageCaptureException) -> Unit,
    onPlaceUpdateError: Boolean,
    onCameraPermissionResult: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onImagePickerOpened: () -> Unit
) {
    ScaffoldLayout(topBar = {
        PickerTitle(
            stringResource(R.string.change_your_picture_title),
            onBackPressed
        )
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.background, RectangleShape)
                .padding(paddingValues)
        ) {
            val context = LocalContext.current
            // Only the first callback reports true; the second and third both report false, so the
            // caller cannot tell those two outcomes apart.
            context.requestPermission(
                rememberPermissionRequestState(
                    Manifest.permission.CAMERA
                ),
                { onCameraPermissionResult(true) },
                { onCameraPermissionResult(false) },
                { onCameraPermissionResult(false) }
            )

            // Adapts onImageCaptured to the one-argument shape CameraPicker takes by discarding
            // the argument; keyed on onImageCaptured, so the wrapper is rebuilt only when that
            // callback changes.
            val onCaptured = remember(onImageCaptured) {
                { _: Any? -> onImageCaptured() }
            }
            // A no-op lambda that keeps the same identity while context stays the same.
            val launcher = remember(context) {
                { }
            }

            CameraPicker(
                pictureFile,
                0,
                onPlaceUpdateError,
                null,
                onGalleryImagePicked,
                onCaptured,
                onErrorImage,
                onImagePickerOpened,
                launcher
            )
        }
    }
}
