package unnamed

/**
 * Horizontal scale and skew applied to text.
 * @param scaleX horizontal scale factor
 * @param skewX horizontal skew factor
 */
class TextGeometricTransform(
    val scaleX: Float = 1.0f,
    val skewX: Float = 0.0f
) {
    /**
     * Compares both factors by value, so separate instances with the same numbers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        /**
         * Scale 1 and skew 0 leave text unchanged; used as the fallback when a span sets no
         * transform.
         */
        val Identity = TextGeometricTransform(1.0f, 0.0f)
    }
}
