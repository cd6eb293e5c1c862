/*
 * Schedules the unique WorkManager job named ChatNotificationWorker, which runs
 * ChatNotificationsWorker for one chat. scheduleIfNeeded reads the state of that unique work and
 * calls enqueueWork unless the work is running. enqueueWork turns the bundle's chatId and
 * notificationSettings into input data and enqueues a one-time request that needs a network. Both
 * methods block the calling thread on WorkManager futures. enqueueWork throws
 * IllegalArgumentException when the bundle or its settings list is missing.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import java.util.concurrent.TimeUnit
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

class ChatNotificationScheduler(@JvmField val `$context`: Context) : WorkScheduler {

    @JvmField
    val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(`$context`) }

    override fun scheduleIfNeeded(bundle: Bundle?): Boolean {
        val workInfosFuture = workManagerLazy.value.getWorkInfosForUniqueWork("ChatNotificationWorker")
        var isNewWorkScheduled = false

        // get() blocks until WorkManager answers; a failed lookup surfaces here as an exception.
        val workInfos = workInfosFuture.get()
        if (workInfos.isNullOrEmpty()) {
            isNewWorkScheduled = true
            enqueueWork(bundle)
        } else {
            // Only the first WorkInfo under the unique name decides the outcome.
            val existingWork = workInfos[0]
            when (existingWork.state) {
                WorkInfo.State.FAILED,
                WorkInfo.State.CANCELLED,
                WorkInfo.State.SUCCEEDED -> {
                    isNewWorkScheduled = true
                    // Finished work is cancelled before the new request goes in; an
                    // IllegalArgumentException from enqueueWork escapes this method.
                    workManagerLazy.value.cancelUniqueWork("ChatNotificationWorker")
                    enqueueWork(bundle)
                }

                // Queued work is superseded through REPLACE so the latest settings are sent.
                WorkInfo.State.BLOCKED,
                WorkInfo.State.ENQUEUED -> {
                    isNewWorkScheduled = true
                    enqueueWork(bundle)
                }

                // Running work is left as is, and false is returned.
                WorkInfo.State.RUNNING -> {
                    isNewWorkScheduled = false
                }
            }
        }

        return isNewWorkScheduled
    }

    fun enqueueWork(bundle: Bundle?) {
        val requestBuilder = OneTimeWorkRequest.Builder(ChatNotificationsWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
        requestBuilder.addTag("ChatNotificationWorker")

        // the worker cannot run without its input arguments
        if (bundle == null) {
            throw IllegalArgumentException(
                "ChatNotificationWorker needs input arguments containing " +
                    "chatId to complete its work."
            )
        }

        // Bundle.getLong yields 0 when chatId is absent, so a bundle without it still passes these
        // checks.
        val chatId = bundle.getLong("chatId")
        val notificationSettings = bundle.getStringArrayList("notificationSettings")

        if (notificationSettings == null) {
            throw IllegalArgumentException(
                "ChatNotificationWorker needs new " +
                    "notification configuration to complete its work."
            )
        }

        // The settings list becomes an Array<String> because WorkManager Data accepts string
        // arrays but rejects lists.
        val pairs = arrayOf<Pair<String, Any?>>(
            "chatId" to chatId,
            "notificationSettings" to notificationSettings.toTypedArray(),
        )

        val dataBuilder = Data.Builder()
        // Copies each pair into the data builder, then finishes the request.
        for (pair in pairs) {
            dataBuilder.put(pair.first, pair.second)
        }
        requestBuilder.setInputData(dataBuilder.build())

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        requestBuilder.setConstraints(constraints)
        val request = requestBuilder.build()

        val workManager = workManagerLazy.value
        val policy = ExistingWorkPolicy.REPLACE

        // REPLACE cancels any existing work with this name before adding the request, and
        // result.get() waits until the enqueue has been applied.
        workManager.enqueueUniqueWork("ChatNotificationWorker", policy, request).result.get()
    }
}
