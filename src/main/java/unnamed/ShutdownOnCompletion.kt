/*
 * Job completion handler that runs its whole update under the owner's state lock, so closeCause
 * and state change together for anyone else holding that lock.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Сохраняет причину закрытия и переводит состояние в ShutDown после завершения задачи
 */
class ShutdownOnCompletion(val owner: RecomposeRunner, val failure: Throwable?) :
    Function1<Throwable?, Unit> {
    override fun invoke(failurePassedToJob: Throwable?) {
        var jobCause = failurePassedToJob
        val savedFailure = failure
        synchronized(owner.stateLock) {
            var fail = savedFailure
            // The job's own cause is attached to the saved failure as suppressed, unless it is a
            // cancellation.
            if (fail != null) {
                if (jobCause != null) {
                    // CancellationException не добавляется к сохраненной ошибке
                    if (jobCause is CancellationException) {
                        jobCause = null
                    }
                    if (jobCause != null) {
                        fail.addSuppressed(jobCause)
                    }
                }
            } else {
                // Without a saved failure the close cause is null, even if the job itself failed.
                fail = null
            }
            owner.closeCause = fail
            // The shutdown state is set on every path, after closeCause.
            owner.state.value = RecomposeRunner.State.ShutDown
        }
    }
}
