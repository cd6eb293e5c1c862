/*
 * Runs a suspend block as a coroutine driven by lifecycle callbacks: onFinish cancels any job
 * still running and launches the block again in a scope built from the given context, while
 * onStart and onStop cancel the current job and clear it. The job field is the only state the
 * three callbacks share.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchedJobHolder(
    context: CoroutineContext,
    val block: suspend CoroutineScope.() -> Unit
) : LifecycleCallback {
    var job: Job? = null
    val scope = CoroutineScope(context)

    override fun onStart() {
        val activeJob = job
        if (activeJob != null) {
            activeJob.cancel(CompositionScopeCancelledException())
            job = null
        }
    }

    override fun onStop() {
        val activeJob = job
        if (activeJob != null) {
            activeJob.cancel(CompositionScopeCancelledException())
            job = null
        }
    }

    override fun onFinish() {
        val activeJob = job
        if (activeJob != null) {
            val cancellation = CancellationException("Old job was still running!")
            cancellation.initCause(null)
            activeJob.cancel(cancellation)
        }
        // Overwrites the job field, so a later onStart or onStop cancels this launch.
        job = scope.launch(block = block)
    }
}
