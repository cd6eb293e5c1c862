package unnamed

/**
 * A function returning 0 always.
 */
class ZeroFloatFunction : () -> Float {

    /**
     * The function holds no state, so one instance can be shared everywhere.
     */
    override fun invoke(): Float = 0.0f
}
