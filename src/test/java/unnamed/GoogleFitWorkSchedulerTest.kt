/*
 * Runs GoogleFitWorkScheduler against a real WorkManager whose database and executors are replaced
 * in setUp, so each enqueue and cancel has finished by the time the call returns. Each test writes
 * the interval into the same preferences file that the scheduler reads through SyncManager and
 * PreferencesRepository. It then calls runJob and reads back every WorkInfo under the unique name.
 * The delegate must be set before the scheduler is built and before any call to
 * WorkManager.getInstance, or those calls would reach a different instance.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The periodic Google Fit sync through WorkManager's own API: one unique work named
 * FetchGoogleFitWorker, repeating at the stored interval, needing a network, replaced only once
 * it was cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitWorkSchedulerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The scheduler reads this same "fit-test" file, so a value put here is what runJob sees.
     * putLong takes the value first and the key second.
     */
    private val storage = SharedPreferencesStore(context.getSharedPreferences("fit-test", Context.MODE_PRIVATE))
    private lateinit var scheduler: GoogleFitWorkScheduler

    @Before
    fun setUp() {
        // WorkManager's own test set-up (what work-testing does): an in-memory database and
        // executors that run each task at once on the calling thread.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        val taskExecutor = WorkManagerTaskExecutor(direct)
        val database = WorkDatabase.create(context, direct, configuration.clock, true)
        // From here on, WorkManager.getInstance returns this instance, both inside the scheduler
        // and in works().
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, taskExecutor, database))
        scheduler = GoogleFitWorkScheduler(context, SyncManager(PreferencesRepository(storage)))
    }

    /**
     * The lists include cancelled work as well, which the replacement test relies on. get()
     * doesn't wait, because the direct executors have already finished the query.
     */
    private fun works(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get()

    @Test
    fun schedulesThePeriodicSyncOnceAtTheStoredInterval() {
        storage.putLong(30L, PreferenceKey.GOOGLE_FIT_INTERVAL.key)

        // true means work was enqueued; the second call returns false because unfinished work
        // under the name already exists.
        assertTrue(scheduler.runJob(Bundle()))
        // Already scheduled: nothing new is enqueued.
        assertFalse(scheduler.runJob(Bundle()))

        val works = works()
        assertEquals(1, works.size)
        val work = works[0]
        // 30 minutes is 1,800,000 ms, so the stored value is read as minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(30), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertTrue(work.tags.contains("FetchGoogleFitWorker"))
        assertFalse(work.state.isFinished)
    }

    @Test
    fun anIntervalOutsideTheListedOnesFallsBackToAnHour() {
        // 45 is not one of the accepted intervals, so runJob schedules 60 minutes (3,600,000 ms).
        storage.putLong(45L, PreferenceKey.GOOGLE_FIT_INTERVAL.key)

        assertTrue(scheduler.runJob(Bundle()))

        assertEquals(TimeUnit.MINUTES.toMillis(60), works().single().periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun cancelledWorkIsReplacedUnderTheSameName() {
        assertTrue(scheduler.runJob(Bundle()))
        val first = works().single().id
        // Cancelling keeps the WorkInfo listed with state CANCELLED, so single() still finds
        // exactly one entry.
        scheduler.cancelExistingWork()
        assertEquals(WorkInfo.State.CANCELLED, works().single().state)

        // Finished work counts as absent, so runJob enqueues again and the replacement takes the
        // place of the cancelled entry.
        assertTrue(scheduler.runJob(Bundle()))

        val now = works().single()
        assertNotEquals(first, now.id)
        assertFalse(now.state.isFinished)
    }
}
