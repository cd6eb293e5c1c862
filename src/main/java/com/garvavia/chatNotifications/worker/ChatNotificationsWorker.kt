/*
 * Runs as a WorkManager coroutine job that sends one chat's notification settings, read from the
 * work input data, to the repository. doWork checks the input, then runs the update inside
 * syncWithRetry, which logs any exception and swallows it. The job returns success only when the
 * update call returns normally. Otherwise it returns retry so WorkManager schedules it again, and
 * it switches to failure once runAttemptCount reaches 5.
 */
package com.garvavia.chatNotifications.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ChatNotificationsRepository
import unnamed.Logger

class ChatNotificationsWorker(
    context: Context,
    workerParams: WorkerParameters,
    val logger: Logger,
    val repository: ChatNotificationsRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        logger.logInfo("Chat Notification Settings Update worker started.")

        // Starts as retry, and only the block below sets success, so an update that throws leaves
        // the job asking to be rescheduled.
        var resultModel: Result = Result.retry()

        // A missing chatId falls back to 0, which the check below rejects.
        val chatId = inputData.getLong("chatId", 0L)
        val notificationSettings = inputData.getStringArray("notificationSettings")

        when {
            chatId <= 0 -> {
                throw IllegalArgumentException(
                    "Invalid ChatId passed to ChatNotificationWorker, chatId must be higher than 0, sent: $chatId",
                )
            }
            notificationSettings == null -> {
                throw IllegalArgumentException(
                    "Invalid notificationSettings passed to ChatNotificationWorker, notificationSettings must not be null",
                )
            }
        }

        syncWithRetry {
            repository.updateNotificationSettings(chatId, notificationSettings)
            resultModel = Result.success()
        }

        // Stop retrying once the sync has failed on the fifth attempt.
        if (resultModel == Result.retry() && runAttemptCount >= 5) {
            val error = RuntimeException("Notification Settings failed to upload after ${runAttemptCount} tries")
            logger.logError(error)
            resultModel = Result.failure()
        }

        return resultModel
    }

    /**
     * Runs block once and logs any exception with the current attempt count; the caller sees a
     * failure only because its state was left unchanged.
     */
    suspend fun syncWithRetry(block: suspend () -> Unit) {
        runCatching { block() }
            .onFailure { exception ->
                logger.logError(RuntimeException("Chat Notification Settings sync failed - retry count $runAttemptCount", exception))
            }
    }
}
