package unnamed

/**
 * An ItemsFlow that also exposes its current value directly.
 */
interface ValueFlow<out T> : ItemsFlow<T> {

    /**
     * The current value.
     */
    val value: T
}
