/*
 * Bridges image abstractions to Android bitmaps: the property unwraps a bitmap-backed image and
 * throws for other kinds, and the conversion maps managed bitmap configs onto the platform enum.
 */
package unnamed

import android.graphics.Bitmap

/** Attempt to obtain the [Bitmap] of this image. Throws an exception if unsupported. */
public inline val ImageSource.bitmap: Bitmap
    get() = when (this) {
        is BitmapImage -> this.bitmap
        else -> throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    }

/**
 * Matches with isSame rather than equality, and any config not listed falls back to ARGB_8888.
 */
internal fun ManagedBitmapConfig.toBitmapConfig() = when {
    this.isSame(ManagedBitmapConfig.ARGB_8888) -> Bitmap.Config.ARGB_8888
    this.isSame(ManagedBitmapConfig.ALPHA_8) -> Bitmap.Config.ALPHA_8
    this.isSame(ManagedBitmapConfig.RGB_565) -> Bitmap.Config.RGB_565
    this.isSame(ManagedBitmapConfig.RGBA_F16) -> Bitmap.Config.RGBA_F16
    this.isSame(ManagedBitmapConfig.HARDWARE) -> Bitmap.Config.HARDWARE
    else -> Bitmap.Config.ARGB_8888
}
