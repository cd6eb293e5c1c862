package unnamed

import android.content.Context
import android.os.Bundle
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import java.util.concurrent.TimeUnit

class ChatNotificationScheduler(@JvmField val `$context`: Context) : WorkScheduler {

    @JvmField
    val workManagerLazy: Wm2 = UZ0.b(Tv(1, this))

    override fun scheduleIfNeeded(bundle: Bundle?): Boolean {
        val workInfosFuture = (workManagerLazy.value as OG2).e("ChatNotificationWorker")
        var isNewWorkScheduled = false

        // Blocks the calling thread until the work list is available.
        val workInfos = workInfosFuture.d.get() as List<*>?
        if (workInfos.isNullOrEmpty()) {
            isNewWorkScheduled = true
            enqueueWork(bundle)
        } else {
            // Only the first work entry is inspected.
            val existingWork = workInfos[0] as IG2
            when (existingWork.b) {
                // Finished work is cleared under the same name before fresh work is enqueued.
                IG2.b.FAILED,
                IG2.b.CANCELLED,
                IG2.b.SUCCEEDED -> {
                    isNewWorkScheduled = true
                    (workManagerLazy.value as OG2).a("ChatNotificationWorker")
                    enqueueWork(bundle)
                }

                // Pending or running work is left as is, and false is returned.
                IG2.b.BLOCKED,
                IG2.b.RUNNING,
                IG2.b.ENQUEUED -> {
                    isNewWorkScheduled = false
                }
            }
        }

        return isNewWorkScheduled
    }

    fun enqueueWork(bundle: Bundle?) {
        val requestBuilder = uB1.a(ChatNotificationsWorker::class.java)
            .d(Vp.EXPONENTIAL, 10L, TimeUnit.SECONDS) as uB1.a
        requestBuilder.d.add("ChatNotificationWorker")

        // the worker cannot run without its input arguments
        if (bundle == null) {
            // Thrown before anything is enqueued, although the builder is already prepared.
            throw IllegalArgumentException(
                "ChatNotificationWorker needs input arguments containing " +
                    "chatId to complete its work."
            )
        }

        // A missing chatId reads as 0; it is not checked.
        val chatId = bundle.getLong("chatId")
        val notificationSettings = bundle.getStringArrayList("notificationSettings")

        if (notificationSettings == null) {
            throw IllegalArgumentException(
                "ChatNotificationWorker needs new " +
                    "notification configuration to complete its work."
            )
        }

        val pairs = arrayOfNulls<vG1<*, *>>(2)
        pairs[0] = vG1("chatId", chatId)
        pairs[1] = vG1("notificationSettings", notificationSettings.toTypedArray())

        val dataBuilder = androidx.work.c.a()
        var i = 0

        // Copies each pair into the data builder; once all are added, finishes the request and
        // returns.
        do {
            if (i >= pairs.size) {
                val data = dataBuilder.a()
                requestBuilder.c_3.e = data

                val networkType = cv1.CONNECTED
                // Work runs only with a connected network; no other constraints are set.
                val constraints = IT(
                    Ru1(null),
                    networkType,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    LinkedHashSet<Any?>().toSet()
                )

                requestBuilder.c_3.j = constraints
                val request = requestBuilder.a() as uB1

                val workManager = workManagerLazy.value as OG2
                val policy = Eo0.REPLACE

                // REPLACE supersedes any queued work of this name, and get blocks until the
                // enqueue completes.
                workManager.d(policy, sy2.j(request)).a().get()
                return
            }

            val pair = pairs[i]!!
            dataBuilder.b(pair.a as String, pair.d)

            ++i
        } while (true)
    }
}
