/*
 * Gives a DefaultCacheKey whose two dimensions both equal the larger screen side in pixels.
 * Equality and hashing depend only on the context.
 */
package unnamed

import android.content.Context

class ImageCacheFactory(private val context: Context) : ImageCacheProvider {
    override fun resolve(scope: ComposeScopeRef): DefaultCacheKey {
        val displayMetrics = this.context.resources.displayMetrics
        // Example: a 1080x2400 display gives Pixels(2400) for both dimensions, whatever the
        // orientation.
        val dimension = Dimension4.Pixels(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return DefaultCacheKey(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageCacheFactory) {
            val otherContext = other.context
            if (this.context == otherContext) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the context, so it stays consistent with equals.
     */
    override fun hashCode(): Int = this.context.hashCode()
}
