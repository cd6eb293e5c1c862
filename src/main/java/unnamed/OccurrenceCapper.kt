package unnamed

/**
 * A [SetRegistry] that computes a key for each item via a [KeyExtractor] and keeps at most seven items per key;
 * later items with the same key are removed.
 */
class OccurrenceCapper(
    val keyExtractor: KeyExtractor,
) : SetRegistry {

    val counts = linkedMapOf<Any?, Int>()

    override fun register(state: SetRegistry.ReadOnlyLinkedSet) {
        counts.clear()
        val iterator = state.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = keyExtractor.keyOf(item)
            val currentCount = counts[key] ?: 0
            // A key's eighth and later items are removed in place. Counts restart on every call,
            // and null is a valid key.
            if (currentCount == 7) {
                iterator.remove()
                continue
            }
            counts[key] = currentCount + 1
        }
    }

    /**
     * Items match when their extracted keys are equal, even if the items differ.
     */
    override fun matches(
        oldValue: Any?,
        newValue: Any?
    ): Boolean = keyExtractor.keyOf(oldValue) == keyExtractor.keyOf(newValue)
}
