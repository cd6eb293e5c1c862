/*
 * Keeps AutoCloseable resources under string keys in a CloseableBag and closes them when clear()
 * runs, then calls the onCleared hook; a resource added after clearing is closed at once.
 */
package unnamed

abstract class CloseableStore {

    val closeables: CloseableBag? = CloseableBag()

    fun setCloseable(key: String, closeable: AutoCloseable) {
        val bag = closeables
        if (bag != null) {
            // Once the bag is cleared, a new resource is closed immediately instead of being
            // stored.
            if (bag.isCleared) {
                CloseableBag.closeWithRuntimeException(closeable)
            } else {
                // put returns whatever was stored under the same key, and that replaced resource
                // is closed only after the lock is released.
                val previous = synchronized(bag.lock) {
                    bag.keyToCloseables.put(key, closeable)
                }
                CloseableBag.closeWithRuntimeException(previous)
            }
        }
    }

    fun clear() {
        val bag = closeables
        if (bag != null && !bag.isCleared) {
            // The flag is set before taking the lock; keyed entries are closed but left in the
            // map, while closeableSet is emptied.
            bag.isCleared = true
            synchronized(bag.lock) {
                for (closeable in bag.keyToCloseables.values) {
                    CloseableBag.closeWithRuntimeException(closeable)
                }
                for (closeable in bag.closeableSet) {
                    CloseableBag.closeWithRuntimeException(closeable)
                }
                bag.closeableSet.clear()
            }
        }
        onCleared()
    }

    open fun onCleared() {
    }

    /**
     * The cast is unchecked, so asking for the wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? {
        val bag = closeables ?: return null
        return synchronized(bag.lock) {
            bag.keyToCloseables[key]
        } as T?
    }
}
