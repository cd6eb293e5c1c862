/*
 * An integer event flow whose value is the newest buffered item and whose add emits value plus
 * increment.
 */
package unnamed

internal class IntMutableStateFlow(
    replay: Int,
    bufferCapacity: Int,
    onBufferOverflow: OverflowStrategy
) : EventChannel<Int>(replay, bufferCapacity, onBufferOverflow), ValueFlow<Int> {
    // The latest buffered value
    override val value: Int
        get() {
            synchronized(this) {
                val items = buffer!!
                // Picks slot head + bufferSize - 1, the last item, wrapped by masking with size -
                // 1.
                return items[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and items.size - 1] as Int
            }
        }

    fun add(increment: Int) {
        // Holding the lock across read and emit stops concurrent adds from both summing onto one
        // old value.
        synchronized(this) {
            val nextValue = value + increment
            this.emitValue(nextValue)
        }
    }
}
