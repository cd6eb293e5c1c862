/*
 * Pairs a Mutex with an atomic slot for an optional State, which joins a MutatePriority with a
 * Job; the slot starts empty.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class SearchStateHolder {
    val scope: Mutex = Mutex()
    val pendingState: AtomicReference<State?> = AtomicReference(null)

    class State(val request: MutatePriority, val handle: Job)
}
