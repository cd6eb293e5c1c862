/*
 * Contract for starting a keyed capture, setting rotation, and saving a bitmap with extra values.
 */
package unnamed

import android.graphics.Bitmap

interface CaptureSaver {
    abstract fun startCapture(key: BitmapCache.Key): BitmapCache.Value

    abstract fun setRotation(i: Int)

    abstract fun saveBitmap(key: BitmapCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}
