/*
 * Holds an integer id, a buffer-overflow policy, a coroutine context and a flow, with no behaviour
 * of its own.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

class ResultSlot<T>(
    val id: Int,
    val kind: BufferOverflow,
    val scope: CoroutineContext,
    val callback: Flow<T>,
)
