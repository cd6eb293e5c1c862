/*
 * Resumes a suspended receive on a BufferedChannel through BufferedChannel.D, recording result and
 * label first.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
internal class ReceiveCatchingContinuation<E>(
    private val channel: BufferedChannel<E>,
    completion: Continuation<*>?,
) : BaseContinuation(completion) {

    public var result: Any? = null

    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        this.label = label or Int.MIN_VALUE
        return BufferedChannel.D(channel, this).let {
            // The suspension marker passes through unchanged; any other value is wrapped in
            // ChannelResult.
            if (it === COROUTINE_SUSPENDED) it else ChannelResult(it)
        }
    }
}
