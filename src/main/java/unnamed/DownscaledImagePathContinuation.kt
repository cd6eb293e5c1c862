/*
 * Rotates a bitmap according to the EXIF data at its source path, scales it to cover a 1280 by
 * 1280 square centred on it, and writes that square as a JPEG at quality 76 to the output file. It
 * returns the file's absolute path.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import androidx.exifinterface.media.ExifInterface

class DownscaledImagePathContinuation(
    val helper: BitmapImageProcessor,
    val sourceBitmap: Bitmap,
    val sourcePath: String,
    val outputFile: File
) {

    operator fun invoke(): String {
        val logger = helper.errorHandler

        // If reading EXIF or rotating throws IOException or OutOfMemoryError, the error is logged
        // and the unrotated source bitmap is used instead.
        val rotated = try {
            ExifRotator.rotateBitmap(
                ExifInterface(sourcePath),
                sourceBitmap
            )
        } catch (e: IOException) {
            logger.logError(e)
            sourceBitmap
        } catch (e: OutOfMemoryError) {
            logger.logError(e)
            sourceBitmap
        }

        val originalWidth = rotated.width.toFloat()
        val originalHeight = rotated.height.toFloat()

        val targetWidth = 1280f
        val targetHeight = 1280f

        // The larger ratio makes the image cover the whole square and crops the overflow; for 2560
        // by 1920 the ratios are 0.5 and 0.667, so the scaled size is about 1707 by 1280 and dx is
        // about -213.
        val scale = (targetWidth / originalWidth).coerceAtLeast(targetHeight / originalHeight)

        val scaledWidth = originalWidth * scale
        val scaledHeight = originalHeight * scale

        val dx = (targetWidth - scaledWidth) / 2
        val dy = (targetHeight - scaledHeight) / 2

        val scaledTargetRect = RectF(dx, dy, dx + scaledWidth, dy + scaledHeight)

        // The !! throws if the rotated bitmap has no config.
        val scaledBitmap = Bitmap.createBitmap(
            1280,
            1280,
            rotated.config!!
        )

        Canvas(scaledBitmap).drawBitmap(rotated, null, scaledTargetRect, null)

        // use closes the stream even when compress throws.
        FileOutputStream(outputFile).use {
            scaledBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                76,
                it
            )
        }

        return outputFile.absolutePath
    }

}
