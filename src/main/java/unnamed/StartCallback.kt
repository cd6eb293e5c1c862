/*
 * Lifecycle callback that resumes its stored continuation with Unit once the owner reaches start.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class StartCallback(val continuation: CancellableContinuation<Unit>) : LifecycleCallbacks {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resume(Unit)
    }
}
