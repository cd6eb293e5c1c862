package unnamed

internal class SwitchAnimationSpec<V : MotionVector>(override val durationMillis: Int) : WeightedDurationProvider<V> {
    override val delayMillis: Int
        get() = 0

    /**
     * Milliseconds become nanoseconds. With 300 ms, the initial value holds below 300,000,000 ns,
     * and the target holds from then on.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = if (playTimeNanos < durationMillis * 1000000L) initialValue else targetValue

    /**
     * Velocity never changes, because the value jumps instead of moving.
     */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = initialVelocity
}
