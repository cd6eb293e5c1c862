/*
 * Coroutine that is also a channel: every send, receive, close and iteration call goes straight to
 * the wrapped MessageChannel, and cancelling the coroutine cancels that channel first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

import kotlinx.coroutines.JobCancellationException

/**
 * Coroutine that delegates its channel operations to [channel].
 */
open class ChannelCoroutine<E>(
    context: CoroutineEnvironment,
    @JvmField val channel: MessageChannel
) : CoroutineBase<Unit>(context, true), Channel2<E> {

    /**
     * The channel is cancelled with e (second argument true) before the coroutine itself, so both
     * end with the same cause.
     */
    final override fun cancelInternal(e: CancellationException) {
        channel.closeOrCancel(e, true)
        cancelCoroutine(e)
    }

    final override fun send(continuation: Continuation<Any?>, element: Any?): Any? =
        channel.send(continuation, element)

    final override fun tryReceive(): Any? = channel.tryReceive()

    final override fun invokeOnClose(handler: CloseHandler) {
        channel.invokeOnClose(handler)
    }

    final override fun cancel(e: CancellationException?) {
        // A second cancel returns at once; a null cause is replaced by a JobCancellationException
        // carrying this coroutine's cancellation message and itself as the job.
        if (isCancelled) return
        cancelInternal(e ?: JobCancellationException(cancellationMessage(), null, this))
    }

    /**
     * Passing false closes the channel instead of cancelling it, and the coroutine itself is not
     * cancelled.
     */
    final override fun close(e: Throwable?): Boolean = channel.closeOrCancel(e, false)

    @Suppress("UNCHECKED_CAST")
    final override fun iterator(): MessageIterator<E> =
        channel.ChannelIteratorImpl() as MessageIterator<E>

    final override fun receive(continuation: SuspendLambda2): Any? = channel.receive(continuation)

    final override fun trySend(element: E): Any? = channel.trySend(element)

    final override fun isClosedForSend(): Boolean = channel.isClosedForSend()

    final override fun receiveCatching(continuation: ReceiveContinuation): Any? =
        MessageChannel.receiveCatchingImpl(channel, continuation)
}
