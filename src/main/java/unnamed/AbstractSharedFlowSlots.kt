/*
 * Hands out reusable subscriber slots from a lazily created array and counts those in use,
 * optionally mirroring the count in an IntMutableStateFlow. The array, the count and the scan
 * position change only under synchronized(this), while the flow is updated after the lock is
 * released.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

abstract class AbstractSharedFlowSlots<S : ScopeResolver<*>> {
    var slots: Array<S?>? = null // allocated when needed

    var subscriptionCount = 0 // number of allocated (!free) slots
    /**
     * Stays null until getOrCreateFlow runs, so before then the count is not published anywhere.
     */
    var sharedFlow: IntMutableStateFlow? = null
    var nextIndex = 0 // oracle for the next free slot index

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val slot: S
        val flow: IntMutableStateFlow?
        synchronized(this) {
            // Doubles the array once every slot is taken; for example, 4 in use of size 4 gives
            // size 8, with the new half null.
            val slots = slots?.let { previousSlots ->
                if (subscriptionCount >= previousSlots.size) {
                    previousSlots.copyOf(2 * previousSlots.size).also { copiedSlots ->
                        this.slots = copiedSlots
                    }
                } else {
                    previousSlots
                }
            } ?: createSlotArray().also { slots = it }

            var index = nextIndex
            var newSlot: S
            // Scans circularly from nextIndex, creating empty entries on demand, and takes the
            // first slot whose matches(this) is true. Index already points past that slot, so
            // taking slot 3 of 4 leaves nextIndex at 0.
            while (true) {
                newSlot = slots[index]
                    ?: (createSlot().also { slots[index] = it })

                index++
                if (index >= slots.size) index = 0

                if ((newSlot as ScopeResolver<Any>).matches(this)) break
            }

            nextIndex = index
            subscriptionCount++
            flow = sharedFlow
            slot = newSlot
        }

        flow?.increment(1)

        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val flow: IntMutableStateFlow?
        val continuations = synchronized(this) {
            subscriptionCount--
            flow = sharedFlow
            // With no subscribers left, the next scan restarts at the first slot.
            if (subscriptionCount == 0) nextIndex = 0
            (slot as ScopeResolver<Any>).getContinuations(this)
        }
        // resume waiting collectors outside the lock
        continuations.forEach { cont ->
            cont?.resume(Unit)
        }
        flow?.increment(-1)
    }

    fun getOrCreateFlow(): IntMutableStateFlow {
        synchronized(this) {
            return sharedFlow ?: IntMutableStateFlow(
                1,
                Int.MAX_VALUE,
                BufferOverflow.DROP_OLDEST
            ).also {
                it.tryEmit(subscriptionCount)
                sharedFlow = it
            }
        }
    }
}
