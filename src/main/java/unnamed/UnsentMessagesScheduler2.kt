/*
 * Schedules a periodic unsent-messages worker through WorkManager under one unique work name.
 * start checks that unique work synchronously. When none exists or it was cancelled, start
 * launches a coroutine that flushes pending messages and, if flush returns true, replaces the
 * worker with a fresh 15-minute periodic request that needs a network connection.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvavia.chat.worker.UnsentMessagesWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnsentMessagesScheduler(
    context: Context,
    val scope: CoroutineScope,
    val unsentChecker: UnsentChecker,
) : WorkStarter {

    val workManager by lazy { WorkManager.getInstance(context) }

    private fun WorkManager.getCurrentWorkStatus(): WorkInfo.State? {
        // get() blocks the calling thread until WorkManager answers; an empty list gives null,
        // which start treats as no work.
        return getWorkInfosForUniqueWork("UnsentMessagesWorker").get()
            ?.firstOrNull()
            ?.state
    }

    private fun launchWorkManager() {
        scope.launch {
            if (unsentChecker.flush()) {
                workManager.cancelUniqueWork("UnsentMessagesWorker")
                // 15 minutes is WorkManager's minimum periodic interval; linear backoff retries
                // after 100, 200, 300 seconds and so on.
                val workRequest = PeriodicWorkRequestBuilder<UnsentMessagesWorker>(
                    15, TimeUnit.MINUTES
                )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        100,
                        TimeUnit.SECONDS
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .addTag("UnsentMessagesWorker")
                    .build()

                workManager.enqueueUniquePeriodicWork(
                    "UnsentMessagesWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    workRequest,
                ).result.get()
            }
        }
    }

    /**
     * true only means the coroutine was launched; the worker is enqueued later, and only if flush
     * returns true.
     */
    override fun start(bundle: Bundle?): Boolean {
        val currentStatus = workManager.getCurrentWorkStatus()
        // Schedule when no work exists yet or the previous one was cancelled
        if (currentStatus == null || currentStatus == WorkInfo.State.CANCELLED) {
            launchWorkManager()
        } else {
            return false
        }

        return true
    }


}
