package unnamed

/**
 * Singleton, zero-argument function that always returns 0f.
 */
object ZeroFloatSupplier : Function0<Float> {
    /**
     * Holds no state, so every caller gets the same value.
     */
    override fun invoke(): Float = 0f
}
