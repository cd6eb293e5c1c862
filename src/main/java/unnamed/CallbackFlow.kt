/*
 * Builds a flow from a producer block that runs against a channel scope, and requires the block to
 * leave that channel closed for sending by the time it returns.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext

internal class CallbackFlow<T>(
  val block: suspend ProducerScope<T>.() -> Unit,
  context: CoroutineContext,
  capacity: Int,
  onBufferOverflow: BufferOverflow,
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {


  /**
   * Returns a copy that keeps the same block but uses the given context, capacity and overflow
   * policy.
   */
  override fun create(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
  ): CallbackFlow<T> =
      CallbackFlow(block, context, capacity, onBufferOverflow)

  override suspend fun collectTo(scope: ProducerScope<T>) {
    block(scope)
    // The block must not return while the channel is still open for sending, for example by ending
    // in awaitClose, or collection fails here.
    if (!scope.isClosedForSend) throw IllegalStateException(
        "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
            "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
            "See callbackFlow API documentation for the details."
    )
  }
}
