package unnamed

class LogMessageLambda(
    private val tag: String,
    private val message: String
) : LambdaBase<Unit>(1), (LogScope) -> Unit {

    /**
     * Writes tag and message joined by a comma and space, e.g. "Sync, done".
     */
    override fun invoke(that: LogScope) {
        Logger3.log(that, "$tag, $message")
    }
}
