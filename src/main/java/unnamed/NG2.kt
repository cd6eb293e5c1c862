/*
 * Both entry points only hand a task to workTaskExecutor.d and return without waiting. One builds
 * an Xh2 with processor, the id, false and reason, and the other builds an MG2 holding this
 * object.
 */
package unnamed

import androidx.work.WorkerParameters

/**
 * Starts and stops work by posting runnables to the task executor.
 */
internal class NG2(
    private val processor: WN1,
    private val workTaskExecutor: do2
) : LG2 {
    override fun a(workSpecId: Vg2, reason: Int) {
        workTaskExecutor.d(
            Xh2(
                processor,
                workSpecId,
                false,
                reason
            )
        )
    }

    /**
     * runtimeExtras may be null and goes into MG2 unchanged.
     */
    fun c(
        workSpecId: Vg2,
        runtimeExtras: WorkerParameters.a?
    ) {
        workTaskExecutor.d(
            MG2(this, workSpecId, runtimeExtras)
        )
    }
}
