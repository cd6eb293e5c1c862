package unnamed

/**
 * Packed scale factor, represents the horizontal [scaleX] and the vertical [scaleY] scale
 * components.
 */
@JvmInline
public value class ScaleFactor internal constructor(private val packedValue: Long) {
    /**
     * The horizontal scale component.
     */
    public val scaleX: Float
        get() {
            // Compares the packed bits rather than the floats, because NaN never equals NaN under
            // float comparison.
            if (packedValue == Unspecified.packedValue) {
                throwIllegalStateException("ScaleFactor is unspecified")
            }
            // The high 32 bits hold the float bits of scaleX.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The vertical scale component.
     */
    public val scaleY: Float
        get() {
            if (packedValue == Unspecified.packedValue) {
                throwIllegalStateException("ScaleFactor is unspecified")
            }
            // The low 32 bits hold the float bits of scaleY.
            return Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
        }

    public companion object {
        /**
         * A [ScaleFactor] whose components are not specified.
         */
        public val Unspecified: ScaleFactor = ScaleFactor(packFloats(Float.NaN, Float.NaN))
    }
}
