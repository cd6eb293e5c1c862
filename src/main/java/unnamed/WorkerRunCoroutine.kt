/*
 * Starts a ListenableWorker from a coroutine and suspends until its result arrives.
 */
package unnamed

import android.os.Build
import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class WorkerRunCoroutine(
    val workerWrapper: WorkerWrapper,
    val workerRequest: ListenableWorker,
    val workerRunner: WorkerRunner
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val workSpec = workerWrapper.workSpec
        val taskExecutor = workerWrapper.taskExecutor
        // Expedited work below API 31 first runs WorkerRunnable on the main-thread executor and
        // waits for it before startWork is called.
        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            // Expedited work on older platforms is prepared on the main thread before it starts.
            withContext(
                taskExecutor.mainThreadExecutor.asCoroutineDispatcher(),
                WorkerRunnable(workerRequest, workSpec, workerRunner, workerWrapper.context)
            )
        }
        Logger2.get().debug(TAG, "Starting work for " + workSpec.workerClassName)
        // The worker's future is awaited through awaitResult, which also receives the worker.
        val result = workerRequest.startWork()
        return result.awaitResult(workerRequest)
    }
}
