package unnamed

/**
 * A sequence that transforms each item of [source] using the given [transform] function.
 */
class TransformingIterable<T, R>(
    val source: Sequence<T>,
    val transform: (T) -> R
) : Sequence<R> {

    /**
     * Each call starts a new pass over source. The transform runs lazily, once per next.
     */
    override fun iterator(): Iterator<R> {
        return TransformingIterator(this)
    }
}
