/*
 * Saves the image behind a uri as a JPEG at a fixed path. The image is loaded through Coil with a
 * target size of 1280 by 1280 and an EXIF transformation, then compressed at quality 76. An
 * existing file is returned without loading. An IOException deletes the file, is logged, and
 * yields null. Any other failure deletes the file and is rethrown.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.request.ErrorResult
import coil.request.ImageRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveImageTask(
    private val path: String,
    private val helper: BitmapImageProcessor,
    private val uri: Uri,
) {
    suspend operator fun invoke(): File? {
        val file = File(this.path)
        try {
            // An already existing file is returned as it is.
            if (!file.createNewFile()) {
                return file
            }
            val request = ImageRequest.Builder(helper.context)
                .data(uri)
                .size(1280, 1280)
                .transformations(DocumentExifTransformation(uri, helper.context, helper.errorHandler))
                .build()
            val result = helper.imageLoader.execute(request)
            if (result is ErrorResult) {
                val throwable = result.throwable
                if (throwable != null) throw throwable
            }
            // A missing or non-bitmap drawable throws an error that is not an IOException, so it
            // takes the delete-and-rethrow path.
            val bitmap = (requireNotNull(result.drawable) as BitmapDrawable).bitmap
            FileOutputStream(file).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 76, fOut)
                fOut.flush()
            }
            return file
        } catch (e: IOException) {
            file.delete()
            helper.errorHandler.logError(e)
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        return null
    }
}
