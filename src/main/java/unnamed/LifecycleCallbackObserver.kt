/*
 * Ties a Job to a Lifecycle: start registers this observer, remove unregisters it, and the owner's
 * destruction cancels the job, which happens only after start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

internal class LifecycleCallbackObserver(
    private val lifecycle: Lifecycle,
    private val cancellable: Job
) : LifecycleDelegate {
    override fun start() {
        lifecycle.addObserver(this)
    }

    override fun remove() {
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancellable.cancel()
    }
}
