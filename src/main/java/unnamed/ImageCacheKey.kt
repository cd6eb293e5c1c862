/*
 * Cache key that combines a holder, an optional key and an image source. The source matches by
 * identity and the others by equals.
 */
package unnamed

class ImageCacheKey(
    val holder: ResourceHolder,
    val key: String?,
    val source: ImageSource
) : DataHolderBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageCacheKey &&
            this.holder == other.holder &&
            this.key == other.key &&
            this.source === other.source
    }

    /**
     * Uses a 31-multiplier hash, where a null key contributes 0.
     */
    override fun hashCode() = ((holder.hashCode() * 31 + (key?.hashCode() ?: 0)) * 31) + source.hashCode()
}
