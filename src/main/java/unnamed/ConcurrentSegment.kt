/*
 * A fixed-size segment of channel slots that stores each slot's element and state side by side in
 * one atomic array. cleanUpSlot retires an interrupted waiter's slot: it swaps the state to an
 * interrupted marker with casState and clears the element. Through onSlotCleaned it may also
 * notify the channel and try to unlink the segment.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class ConcurrentSegment<E>(id: Long, prev: ConcurrentSegment<E>?, val channel: ChannelState<E>?, cellsNum: Int) : SegmentNode<ConcurrentSegment<E>>(id, prev, cellsNum) {
    override val segmentSize: Int get() = ChannelSegmentConstants.SEGMENT_SIZE

    // Each slot takes two cells: the element at 2 * index, its state at 2 * index + 1
    val cells = AtomicReferenceArray<Any?>(ChannelSegmentConstants.SEGMENT_SIZE * 2)

    override fun cleanUpSlot(index: Int, context: ScopedContext) {
        var i = index
        val b = ChannelSegmentConstants.SEGMENT_SIZE
        // Indices from SEGMENT_SIZE up stand for the sending half and map back onto the same
        // slots; with a size of 32, index 35 is slot 3 and gets INTERRUPTED_SEND.
        val inSecondHalf = i >= b

        if (inSecondHalf) {
            i -= b
        }

        cells.get(i * 2)
        while (true) {
            // Read the current state, check its type, and update the cell state.
            val runState = getState(i)
            val isWaiter = runState is ItemBinder || runState is WaiterEb<*>
            if (isWaiter) {
                // The swap succeeds only if the slot still holds the waiter just read; otherwise
                // the loop reads the new state and decides again.
                if (casState(runState, i, if (inSecondHalf) ChannelSegmentConstants.INTERRUPTED_SEND else ChannelSegmentConstants.INTERRUPTED_RECEIVE)) {
                    setElement(i, null)
                    // Only the receiving half reports the cancellation to the channel.
                    onSlotCleaned(i, getAndSet = !inSecondHalf)
                    if (inSecondHalf) channel!!
                    return
                }
            } else if (runState == ChannelSegmentConstants.INTERRUPTED_SEND || runState == ChannelSegmentConstants.INTERRUPTED_RECEIVE) {
                // The slot is already interrupted, so only the leftover element is cleared.
                setElement(i, null)
                if (inSecondHalf) channel!!
                return
            } else if (runState == ChannelSegmentConstants.RESUMING_BY_BUFFER_EXPANSION || runState == ChannelSegmentConstants.RESUMING_BY_RECEIVER) {
                // The slot is being resumed; retry until it settles.
                continue
            } else if (runState == ChannelSegmentConstants.DONE_RECEIVING || runState == ChannelSegmentConstants.BUFFERED) {
                return
            } else if (runState == ChannelSegmentConstants.CHANNEL_CLOSED) {
                return
            } else {
                throw IllegalStateException("unexpected state: $runState")
            }
        }
    }

    fun onSlotCleaned(index: Int, getAndSet: Boolean) {
        if (getAndSet) {
            // The global slot number is id times SEGMENT_SIZE plus index, so segment 2, slot 5 is
            // 2 * SEGMENT_SIZE + 5.
            channel!!.onSlotCancelled(id * ChannelSegmentConstants.SEGMENT_SIZE + index)
        }
        tryRemove()
    }

    /**
     * A failed compareAndSet is retried only while the cell still holds the same expected object
     * by identity; false means another thread changed it first.
     */
    fun casState(runState: Any?, index: Int, replacement: Any?): Boolean {
        val i = index * 2 + 1
        while (!cells.compareAndSet(i, runState, replacement)) {
            if (cells.get(i) !== runState) {
                return false
            }
        }
        return true
    }

    fun getState(index: Int): Any? = cells.get(index * 2 + 1)

    fun setState(index: Int, state: SentinelMarker) {
        cells.set(index * 2 + 1, state)
    }

    fun setElement(index: Int, element: Any?) = cells.set(index * 2, element)
}
