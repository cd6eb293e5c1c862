/*
 * Holds one finished image load: the drawable, the loader that produced it, display settings and a
 * cached flag. Equality and hashing cover all seven properties.
 */
package unnamed

import android.graphics.drawable.Drawable

/**
 * The result of an image load, holding the loaded [drawable].
 */
class ImageLoadResult(
    override val drawable: Drawable,
    override val source: ImageLoader,
    val scale: ItemStyle,
    val transition: BitmapCache.Key?,
    val contentDescription: String?,
    val filterQuality: Boolean,
    val cached: Boolean
) : ImageResult() {

    /**
     * Two results are equal only when every property matches; the drawable is compared first, and
     * a mismatch there ends the check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageLoadResult) {
            if (drawable == other.drawable) {
                if (source == other.source && scale == other.scale && transition == other.transition &&
                    contentDescription == other.contentDescription && filterQuality == other.filterQuality &&
                    cached == other.cached
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Multiplies the running hash by 31 before adding each next property, and counts a null
     * transition or description as 0. HashCodes.combine folds in filterQuality, and the cached
     * hash is added last.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode() * 31
        result = (source.hashCode() + result) * 31
        result = (scale.hashCode() + result) * 31
        result = (result + (transition?.hashCode() ?: 0)) * 31
        val combined = HashCodes.combine((result + (contentDescription?.hashCode() ?: 0)) * 31, 31, filterQuality)
        return cached.hashCode() + combined
    }
}
