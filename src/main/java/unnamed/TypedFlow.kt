package unnamed

/**
 * One object serves as both a CoroutineScope2 and a Channel2.
 */
interface TypedFlow<T> : CoroutineScope2, Channel2<T>
