package unnamed

/**
 * Holds entries by key. [closeAll] clears every entry and then empties the map.
 */
class CloseableRegistry {
    val entries = LinkedHashMap<String, CloseableStore>()

    fun closeAll() {
        // If clear throws, the loop stops and the map keeps all its entries.
        for (entry in entries.values) {
            entry.clear()
        }
        // Once the map is emptied, a second call does nothing.
        entries.clear()
    }
}
