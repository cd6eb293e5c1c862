/*
 * Describes one typeface lookup by family, weight, style, synthesis and resource-loader cache key.
 * Equality and hashing cover all five fields, so two requests match only if every field matches.
 */
package unnamed

public class TypefaceRequest(
    public val fontFamily: FontFamily?,
    public val fontWeight: FontWeight,
    public val fontStyle: Int,
    public val fontSynthesis: Int,
    public val resourceLoaderCacheKey: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypefaceRequest) {
            return false
        }
        val tw = other
        if (fontFamily != tw.fontFamily) {
            return false
        }
        if (fontWeight != tw.fontWeight) {
            return false
        }
        // Style and synthesis are plain Ints, so they are compared and printed through helpers
        // rather than directly.
        if (!cx0.a(fontStyle, tw.fontStyle)) {
            return false
        }
        if (!dx0.a(fontSynthesis, tw.fontSynthesis)) {
            return false
        }
        return resourceLoaderCacheKey == tw.resourceLoaderCacheKey
    }

    override fun hashCode(): Int {
        // The weight's numeric value is hashed instead of its hashCode, and a null family adds 0.
        // For example, a null family with weight 400 gives (0*31+400)*31 = 12400.
        val i = ((fontFamily?.hashCode() ?: 0) * 31 + fontWeight.weight) * 31
        val b = IntHashUtil.combine(fontStyle, i, 31)
        val b1 = IntHashUtil.combine(fontSynthesis, b, 31)
        // A null cache key adds 0, just like a null family.
        return b1 + (resourceLoaderCacheKey?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "TypefaceRequest(fontFamily=" + fontFamily + ", fontWeight=" + fontWeight + ", fontStyle=" +
            cx0.b(fontStyle) + ", fontSynthesis=" + dx0.b(fontSynthesis) + ", resourceLoaderCacheKey=" +
            resourceLoaderCacheKey + ")"
}
