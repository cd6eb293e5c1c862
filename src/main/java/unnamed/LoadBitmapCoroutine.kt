/*
 * Decodes an image file from a path and publishes it to Compose through a MutableState.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

private suspend fun loadBitmap(
        imagePath: String,
        imageState: MutableState<ImageBitmap>
) {
    // decodeFile returns null when the file is missing or cannot be decoded, and the state then
    // keeps its previous image.
    val bitmap: Bitmap = BitmapFactory.decodeFile(imagePath) ?: return
    imageState.value = bitmap.asImageBitmap()
}
