/*
 * Schedules the periodic Google Fit fetch worker when no unique work named FetchGoogleFitWorker
 * exists, or when the first work entry is cancelled. The repeat interval comes from a stored
 * preference that is mapped onto a CacheDuration, and the work runs only while a network is
 * connected. runJob blocks on WorkManager futures both for the query and for the enqueue.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvavia.googleFit.worker.GoogleFitClientWorker
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class GoogleFitWorkScheduler(
    val context: Context,
    val settingsStore: SyncManager
) : ScheduledJob {
    /**
     * Created on first use and shared by runJob and cancelExistingWork.
     */
    val workManagerLazy: Lazy<WorkManager> = LazyFactory.createSynchronizedLazy {
        WorkManager.getInstance(context)
    }

    override fun runJob(extras: Bundle): Boolean {
        val workInfoJob = workManagerLazy.value.getWorkInfosForUniqueWork(
            "FetchGoogleFitWorker"
        )
        // Blocks until the query completes; a null or empty list means nothing has been enqueued
        // yet.
        val list = workInfoJob.get() as List<*>?

        if (list.isNullOrEmpty() || (list[0] as WorkInfo).state == WorkInfo.State.CANCELLED) {
            // Clears leftover work with this tag before enqueuing, and CANCEL_AND_REENQUEUE below
            // also replaces any unique work with the same name.
            cancelExistingWork()
            val preferences = settingsStore.repository as PreferencesRepository
            val key = PreferenceKey.GOOGLE_FIT_INTERVAL.key
            val interval: Long =
                (preferences.storage as DataStorage).getLong(60L, key)
            // A stored value that equals none of the SHORT, MEDIUM or EXTRA_LONG values falls back
            // to LONG.
            val time = when (interval) {
                CacheDuration.SHORT.value -> CacheDuration.SHORT
                CacheDuration.MEDIUM.value -> CacheDuration.MEDIUM
                CacheDuration.EXTRA_LONG.value -> CacheDuration.EXTRA_LONG
                else -> CacheDuration.LONG
            }
            val repeat =
                PeriodicWorkRequest.Builder(
                    GoogleFitClientWorker::class.java,
                    time.value,
                    TimeUnit.MINUTES
                )

            // only run while a network connection is available
            val networkType = NetworkType.CONNECTED
            repeat.setConstraints(Constraints(
                networkType,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
            ))
            repeat.addTag("FetchGoogleFitWorker")
            val work = repeat.build()
            // Waits for the enqueue to finish, so a failure surfaces as an exception from get().
            workManagerLazy.value.enqueueUniquePeriodicWork(
                "FetchGoogleFitWorker",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                work as PeriodicWorkRequest
            ).result.get()
            return true
        }

        // Work already exists and is not cancelled, so its schedule is left unchanged.
        return false
    }

    fun cancelExistingWork() {
        workManagerLazy.value.cancelAllWorkByTag("FetchGoogleFitWorker")
    }
}
