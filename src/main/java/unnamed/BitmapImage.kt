/*
 * Adapts an Android Bitmap to ImageBitmap, reading width and height straight from the bitmap on
 * each access; pixelFormat turns the bitmap's config into a small integer code, with 0 for any
 * config not listed.
 */
package unnamed

import android.graphics.Bitmap

class BitmapImage(
    val bitmap: Bitmap
) : ImageBitmap {

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    val pixelFormat: Int
        get() = when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565 -> 2
            Bitmap.Config.RGBA_F16 -> 3
            Bitmap.Config.HARDWARE -> 4
            else -> 0
        }

    fun prepareToDraw() {
        bitmap.prepareToDraw()
    }
}
