package com.garvavia.chat.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.DataSource3

/**
 * The periodic work UnsentMessagesScheduler enqueues while the chat holds unsent messages; it runs
 * only with a network connection and hands the unsent messages to the repository to send.
 */
class UnsentMessagesWorker(
    context: Context,
    workerParams: WorkerParameters,
    val repository: DataSource3,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if (repository.flush()) {
            repository.sendUnsentMessages()
        }
        return Result.success()
    }
}
