/*
 * Holds two state slots, each with its own subscription and event channel, guarded by one lock
 * through which update runs callers' changes.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class SharedStateHolder3 {
    @JvmField
    val slots: StateSlotPair = StateSlotPair()

    inner class StateSlotPair {
        @JvmField
        val primary = StateSlot()

        @JvmField
        val secondary = StateSlot()

        @JvmField
        val lock = ReentrantLock()

        @JvmField
        var pending: ChannelSubscription.Pending? = null

        // A null pending keeps the stored value; block gets primary then secondary while the lock
        // is held, and unlock runs even if block throws.
        fun update(
            pending: ChannelSubscription.Pending?,
            block: Function2<in StateSlot, in StateSlot, Unit>
        ) {
            val lock = this.lock
            try {
                lock.lock()
                if (pending != null) {
                    this.pending = pending
                }
                block.invoke(primary, secondary)
            } finally {
                lock.unlock()
            }
        }
    }

    inner class StateSlot {
        @JvmField
        var subscription: ChannelSubscription? = null

        @JvmField
        val events: EventChannel = SharedDefaults.createEventChannel(2, BufferOverflowMode.DROP_OLDEST)
    }
}
