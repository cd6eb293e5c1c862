/*
 * Turns a raw pointer event into an InternalPointerEvent whose changes carry each pointer's
 * current and previous state, keyed by pointer id. The cache keeps the last uptime, screen
 * position and down flag of pointers that are still down. This lets the next call fill in the
 * previous values. A pointer with no record uses its own uptime and position as previous, with
 * previousDown false.
 */
package unnamed

class RecordBuilder {

    class PointerRecord(val uptime: Long, val positionOnScreen: Long, val down: Boolean)

    private val cache = LongSparseMap<PointerRecord>(null)

    fun produce(event: PointerInputEvent, positionCalculator: androidx.compose.ui.platform.a): InternalPointerEvent {
        /**
         * The cast throws ClassCastException unless event.pointers is an ArrayList.
         */
        val pointers = event.pointers as ArrayList<*>
        val itemCount = pointers.size
        val changes = LongSparseMap<PointerInputChange>(itemCount)

        for (j in 0 until pointers.size) {
            val data = pointers[j] as PointerInputData
            val cachedConfig = cache.get(data.id)
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (cachedConfig == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // The previous position comes from the cached screen position passed through
                // positionCalculator.K, while the current one is data.position.
                previousPosition = positionCalculator.K(cachedConfig.positionOnScreen)
                previousUptime = cachedConfig.uptime
                previousDown = cachedConfig.down
            }
            changes.put(
                data.id,
                PointerInputChange(
                    data.id, data.uptime, data.position,
                    data.down, data.pressure, previousUptime, previousPosition, previousDown,
                    data.type, data.historical, data.scrollDelta, data.originalEventPosition
                )
            )
            // Only pointers that are still down are remembered for the next event
            if (data.down) {
                cache.put(data.id, PointerRecord(data.uptime, data.positionOnScreen, data.down))
            } else {
                // Dropping the record means a later press with the same id starts fresh, with
                // previousDown false.
                cache.remove(data.id)
            }
        }
        return InternalPointerEvent(changes, event)
    }
}
