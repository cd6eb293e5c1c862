package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * One object serves as both a CoroutineScope and a Channel2.
 */
interface TypedFlow<T> : CoroutineScope, Channel2<T>
