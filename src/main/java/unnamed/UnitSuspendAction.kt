package unnamed

/**
 * Collector that discards every value and returns at once without suspending.
 */
object UnitSuspendAction : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
