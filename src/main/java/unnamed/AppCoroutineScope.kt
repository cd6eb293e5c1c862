package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared scope whose context is EmptyCoroutineContext on every read.
 */
object AppCoroutineScope : CoroutineScope2 {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
