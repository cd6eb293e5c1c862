/*
 * Exposes a given CoroutineContext as a CoroutineScope, so builders like launch run in it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopedCoroutineContext(
    val context: CoroutineContext,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context
}
