package unnamed

/**
 * Shared scope whose context is EmptyContext on every read.
 */
object AppCoroutineScope : CoroutineScope2 {
    override val coroutineContext: ScopedContext
        get() = EmptyContext
}
