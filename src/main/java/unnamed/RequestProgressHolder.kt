/*
 * Pairs an observable float progress with an atomically replaceable reference to a pending job.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class RequestProgressHolder {
    val progress = mutableFloatStateOf(0f)
    val pendingRequest = AtomicReference<Job?>(null)
}
