package unnamed

// Accepts a LogScope and does nothing.
class NoOpFunction1(
    arity: Int,
) : LambdaBase<Unit>(arity), Function1<LogScope, Unit> {

    override fun invoke(message: LogScope) {
    }

    companion object {

        /**
         * Shared instance with arity 1, usable wherever a LogScope callback is required.
         */
        @JvmField
        val INSTANCE = NoOpFunction1(1)

    }

}
