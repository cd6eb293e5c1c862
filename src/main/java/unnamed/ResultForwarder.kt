package unnamed

class ResultForwarder<T>(
    val target: CancellableContinuation2
) : ResultCallback7<T> {
    override fun onResult(result: T) {
        val t = target
        if (!t.isCompleted) {
            // Only an incomplete continuation is resumed, so late results are dropped.
            t.resume(result)
        }
    }
}
