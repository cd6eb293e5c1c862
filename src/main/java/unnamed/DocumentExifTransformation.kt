package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import coil.size.Size
import coil.transform.Transformation
import java.io.IOException

/**
 * Turns a picture read from [uri] upright as its EXIF orientation says (a camera's picture is stored
 * as the sensor saw it). A picture whose EXIF can't be read is kept as it is; the failure is logged.
 */
class DocumentExifTransformation(
    private val uri: Uri,
    private val context: Context,
    private val logger: LogWriter,
) : Transformation {
    override val cacheKey: String = "${javaClass.name}-$uri"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val degrees = try {
            context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        } catch (e: IOException) {
            logger.logError(e)
            0
        }
        if (degrees == 0) return input
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(input, 0, 0, input.width, input.height, matrix, true)
    }
}
