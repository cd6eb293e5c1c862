/*
 * closeAll marks the queue closed, then runs every queued callback while holding the lock and
 * clears the list afterwards.
 */
package unnamed

class CallbackQueue(
    executor: java.util.concurrent.Executor,
    finished: () -> Unit
) {

    var closed = false

    val lock = Any()

    val callbacks = ArrayList<() -> Unit>()

    fun closeAll() {
        synchronized(lock) {
            closed = true

            callbacks.forEach { callback -> callback() }

            callbacks.clear()
        }
    }
}
