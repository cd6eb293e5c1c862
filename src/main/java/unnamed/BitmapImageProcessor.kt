/*
 * Turns drawables into bitmaps, saves photos as downscaled JPEG files and loads images from a file
 * path or a content URI. The two suspend methods run their blocking decode and encode work on the
 * injected dispatcher. compressAndSaveAsync only moves compressToJpeg onto that dispatcher, so
 * both share the same rotation, scaling and quality rules.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import androidx.exifinterface.media.ExifInterface
import coil.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BitmapImageProcessor(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val errorHandler: LogWriter,
    val imageLoader: ImageLoader
) {

    fun toBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable that already holds a bitmap is returned as is, with no copy and no
        // drawing.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                val bitmap = drawable.bitmap
                return bitmap
            }
        }
        // Drawables that report a non-positive intrinsic width or height still get a 1x1 canvas,
        // so createBitmap never sees a zero size.
        val createBitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(createBitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return createBitmap
    }

    suspend fun compressAndSaveAsync(bitmap: Bitmap, photoUri: String, tempFile: File): String? {
        return withContext(this.dispatcher) {
            compressToJpeg(bitmap, photoUri, tempFile)
        }
    }

    fun compressToJpeg(bitmap: Bitmap, str: String, file: File): String {
        var bitmap = bitmap
        try {
            // The EXIF data is read from the path in str; if reading fails or memory runs out, the
            // error is logged and the unrotated bitmap is used.
            bitmap = ExifRotator.rotateBitmap(ExifInterface(str), bitmap)
        } catch (e: IOException) {
            this.errorHandler.logError(e)
        } catch (e2: OutOfMemoryError) {
            this.errorHandler.logError(e2)
        }

        val targetSize = 1280
        val width = bitmap.width
        val height = bitmap.height
        // The longer side is scaled to 1280 and the other side keeps the aspect ratio: 4000x3000
        // gives ratio 1.333 and becomes 1280x960, and 3000x4000 becomes 960x1280. A square
        // 2000x2000 takes the else branch and becomes 1280x1280. Images with both sides at or
        // below 1280 are left as they are.
        if (width > 1280 || height > 1280) {
            val aspectRatio = width.toFloat() / height
            if (width > height) {
                bitmap = Bitmap.createScaledBitmap(bitmap, targetSize, (1280 / aspectRatio).toInt(), true)
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, (1280 * aspectRatio).toInt(), targetSize, true)
            }
        }

        val fileOutputStream = FileOutputStream(file)
        return fileOutputStream.use {
            // The JPEG is written at quality 76, and use closes the stream even if compress
            // throws; errors from opening the file are not caught here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 76, it)
            file.absolutePath
        }
    }

    suspend fun loadImageFromUriAsync(str: String?, uri: Uri): Drawable? {
        return withContext(this.dispatcher) {
            val path = str?.let { Uri.parse(it).path }
            // str is parsed as a URI and only its path part is used; a missing path or a missing
            // file skips straight to the fallback.
            var drawable: Drawable? = if (path != null && File(path).exists()) Drawable.createFromPath(path) else null
            // The content-resolver fallback needs ImageDecoder, which exists only from API 28; on
            // older versions a failed path lookup returns null.
            if (drawable == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drawable = try {
                    ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.contentResolver, uri))
                } catch (e: IOException) {
                    null
                }
            }
            drawable
        }
    }
}
