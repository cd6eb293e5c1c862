/*
 * Ends every pending request together. It either cancels each continuation with the given cause,
 * or resumes each one with Unit and then empties the table.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

class RequestRegistry {
    val requests = EntryTable(arrayOfNulls<RequestEntry>(16))

    fun cancelAll(cause: CancellationException) {
        val size = requests.size
        // The continuations are copied into an array before any is cancelled, so the loop does not
        // read the table while cancellations run.
        val continuations = Array(size) { i -> requests[i].continuation }
        continuations.forEach { c -> c.cancel(cause) }

        // Any entry still left after cancelling causes an IllegalStateException.
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    fun completeAll() {
        val size = requests.size

        (0 until size).forEach { i ->
            requests[i].continuation.resume(Unit)
        }

        requests.clear()
    }
}
