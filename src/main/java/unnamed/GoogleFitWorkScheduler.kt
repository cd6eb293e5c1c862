package unnamed

import android.content.Context
import android.os.Bundle
import com.garvavia.googleFit.worker.GoogleFitClientWorker
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class GoogleFitWorkScheduler(
    val context: Context,
    val settingsStore: SyncManager
) : ScheduledJob {
    val workManagerLazy: Lazy<WorkSchedulerBase> = LazyFactory.createLazy {
        WorkSchedulerBase.getInstance(context)
    }

    override fun runJob(extras: Bundle): Boolean {
        val workInfoJob = workManagerLazy.value.getWorkInfosForUniqueWork(
            "FetchGoogleFitWorker"
        )
        // Blocks the calling thread until the work info future completes.
        val list = workInfoJob.future.get() as List<*>?

        if (list.isNullOrEmpty() || (list[0] as WorkInfoItem).state == WorkInfoItem.State.CANCELLED) {
            // Reached only when no work exists or the first entry is cancelled; otherwise nothing
            // is scheduled.
            cancelExistingWork()
            val preferences = settingsStore.repository as PreferencesRepository
            val key = SettingKey.GOOGLE_FIT_INTERVAL.key
            val interval: Long =
                (preferences.store as LongPreferenceStore).getLong(60L, key)
            // A stored value matching none of the listed durations falls back to LONG.
            val time = when (interval) {
                CacheDuration.SHORT.value -> CacheDuration.SHORT
                CacheDuration.MEDIUM.value -> CacheDuration.MEDIUM
                CacheDuration.EXTRA_LONG.value -> CacheDuration.EXTRA_LONG
                else -> CacheDuration.LONG
            }
            // Repeats every time.value minutes.
            val repeat =
                PeriodicRequest.Builder(
                    GoogleFitClientWorker::class.java,
                    time.value,
                    TimeUnit.MINUTES
                )

            // only run while a network connection is available
            val networkType = NetworkKind.CONNECTED
            repeat.spec.constraints = JobConstraints(
                NetworkRequestHolder(null),
                networkType,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                LinkedHashSet<Any>().toSet()
            )
            repeat.tags.add("FetchGoogleFitWorker")
            val work = repeat.build()
            // Blocks until enqueueing finishes; the replace policy replaces any earlier request
            // with this unique name.
            workManagerLazy.value.enqueueUniqueWork(
                "FetchGoogleFitWorker",
                ReplacePolicy.CANCEL_AND_REENQUEUE,
                work as PeriodicRequest
            ).result().get()
            // true signals that new work was scheduled.
            return true
        }

        return false
    }

    fun cancelExistingWork() {
        // Matches the tag added to each new request.
        workManagerLazy.value.cancelWorkByTag("FetchGoogleFitWorker")
    }
}
