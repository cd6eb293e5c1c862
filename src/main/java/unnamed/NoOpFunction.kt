package unnamed

/**
 * Function that ignores its argument and returns [Unit].
 */
object NoOpFunction : Function1<LogScope, Unit> {
    /**
     * Shared instance for callbacks that must accept a LogScope but do nothing.
     */
    override fun invoke(level: LogScope) = Unit
}
