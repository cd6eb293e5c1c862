/*
 * Bundles the settings of one image request as an immutable value with field-by-field equality, so
 * two option sets are equal only when all fifteen properties match. The hash code mixes the same
 * fields in declaration order, but reads the transformations, headers and tags through their items
 * rather than through the wrapper objects.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace

internal class ImageRequestOptions(
    val context: Context,
    val bitmapConfig: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val sizeResolver: DefaultCacheKey,
    val scale: ContentScale,
    val allowConversion: Boolean,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val diskCacheKey: String?,
    val transformations: Transformations,
    val headers: Tags,
    val tags: Parameters,
    val memoryCachePolicy: AccessMode,
    val diskCachePolicy: AccessMode,
    val networkCachePolicy: AccessMode,
) {
    /**
     * Each property is compared with its own equals; the nullable colorSpace and diskCacheKey
     * match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageRequestOptions &&
            context == other.context &&
            bitmapConfig == other.bitmapConfig &&
            colorSpace == other.colorSpace &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            allowConversion == other.allowConversion &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            diskCacheKey == other.diskCacheKey &&
            transformations == other.transformations &&
            headers == other.headers &&
            tags == other.tags &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, so field order
     * affects the result; a null colorSpace or diskCacheKey contributes 0.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowConversion.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // contentHashCode hashes the items element by element rather than by array identity.
        result = 31 * result + transformations.items.contentHashCode()
        result = 31 * result + headers.items.hashCode()
        result = 31 * result + tags.items.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
