/*
 * Builds a coroutine channel from a capacity and an overflow policy once the mask bits have been
 * applied. A suspending policy gives a plain BufferedChannel, and a dropping policy gives a
 * ConflatedBufferedChannel.
 */
@file:JvmName("ChannelFactory")

package unnamed


import kotlinx.coroutines.channels.Channel
/**
 * Creates a channel. Bit 0 of [mask] resets [capacity] to 0 and bit 1 resets
 * [onBufferOverflow] to [BufferOverflow.SUSPEND].
 */
fun <E> createChannel(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow): BufferedChannel<E> {
    var size = capacity
    var overflow = onBufferOverflow
    if ((mask and 1) != 0) {
        size = 0
    }
    if ((mask and 2) != 0) {
        overflow = BufferOverflow.SUSPEND
    }
    // Example: capacity 5, mask 2 and DROP_LATEST turn the overflow into SUSPEND, so the result is
    // BufferedChannel(5).
    return when (size) {
        // Buffered with the default capacity
        -2 ->
            if (overflow == BufferOverflow.SUSPEND) {
                BufferedChannel(Channel.Factory.defaultCapacity)
            } else {
                // With the default capacity, a dropping policy keeps a one-element buffer.
                ConflatedBufferedChannel(1, overflow)
            }
        // Conflated
        -1 -> {
            // Conflated with any policy but SUSPEND throws IllegalArgumentException.
            require(overflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
        }
        0 ->
            if (overflow == BufferOverflow.SUSPEND) {
                BufferedChannel(0)
            } else {
                // A rendezvous channel can't drop, so zero capacity with a dropping policy holds
                // one element.
                ConflatedBufferedChannel(1, overflow)
            }
        // The unlimited size ignores the overflow policy, which is not passed on.
        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
        else ->
            if (overflow == BufferOverflow.SUSPEND) {
                BufferedChannel(size)
            } else {
                ConflatedBufferedChannel(size, overflow)
            }
    }
}
