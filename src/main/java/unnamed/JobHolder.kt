/*
 * Holds an atomically swappable pending pair, null when there is none, next to a lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class JobHolder {

    val pending = AtomicReference<Pending?>(null)

    val lock = createLock()

    class Pending(
        val deferred: Ts1,
        val job: nV0,
    )
}
