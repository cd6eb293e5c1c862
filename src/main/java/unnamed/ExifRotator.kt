package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface

public object ExifRotator {

    /**
     * Rotate the bitmap based on the Exif data
     */
    fun rotateBitmap(exif: ExifInterface, bitmap: Bitmap): Bitmap {
        // Defaults to ORIENTATION_NORMAL when the tag is missing, which gives no rotation.
        val orientation = exif.getAttributeInt(
            "Orientation", ExifInterface.ORIENTATION_NORMAL
        )
        val rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val matrix = Matrix()
        matrix.postRotate(rotate)
        val output = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        // Orientation 0 maps to 0 degrees, so a second call on the same file does not rotate
        // again.
        exif.setAttribute(
            "Orientation", "0"
        )
        // Writes the file, so this can throw IOException.
        exif.saveAttributes()
        return output
    }
}
