package unnamed

/**
 * Supplies a [LongValue] holding zero.
 */
internal object ZeroValueFactory : Function0<LongValue> {
    /**
     * Creates a new LongValue on each call, so callers never share one.
     */
    override fun invoke(): LongValue = LongValue(0L)
}
