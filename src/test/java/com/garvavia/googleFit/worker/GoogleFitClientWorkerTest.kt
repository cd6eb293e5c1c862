/*
 * Builds GoogleFitClientWorker directly from hand-written fakes and runs doWork once per case
 * through run. FitSource counts permission requests and reads and records the range handed to
 * setTimeRange. Backend records each save or throws a preset failure, and Notifier counts
 * notifications. Before a run, Robolectric's application shadow grants or denies
 * ACTIVITY_RECOGNITION. The assertions then read those counters and records to show which steps
 * the worker reached and which it skipped.
 */
package com.garvavia.googleFit.worker

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivitySource
import unnamed.DataSyncRepository
import unnamed.EmptyMetadata
import unnamed.FitNotifier
import unnamed.FitSession
import unnamed.GoogleFitDataSource
import unnamed.GoogleFitMeasurement
import unnamed.GoogleFitStorage
import unnamed.MeasurementSessionMapper
import unnamed.MeasurementValue
import unnamed.PreferencesRepository
import unnamed.SessionPreferences
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/**
 * One run of the Google Fit sync: without the activity-recognition permission the user is told and
 * Google Fit is revoked; a logged-in user's non-empty read is staged and saved, and only a saved read
 * moves the next sync's start.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitClientWorkerTest {

    /**
     * Robolectric's application context; its shadow holds the permission state the worker sees.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The range each read returns; the success case expects exactly this value passed back to
     * setTimeRange.
     */
    private val range = GoogleFitDataSource.ZonedDateTimeRange(
        ZonedDateTime.parse("2026-12-14T10:00:00Z"),
        ZonedDateTime.parse("2026-12-14T12:00:00Z"),
    )
    /**
     * The one reading every non-empty read carries; its value, unit, subTypeId and externalId are
     * checked after staging.
     */
    private val weight = GoogleFitMeasurement(0L, "2026-12-14 11:00:00.000", 4L, "81.5", "kg", "1765710000000", "GOOGLE_FIT")

    /**
     * data is what readMeasurements returns, and null models a read that returns nothing.
     * requestPermissions always returns true, so a denial can only come from the Android
     * permission.
     */
    private class FitSource(var data: GoogleFitDataSource.Data?) : GoogleFitDataSource {
        var reads = 0
        var permissionRequests = 0
        // Stays null until setTimeRange is called; the tests treat a non-null value as the next
        // sync's start having moved.
        var storedRange: GoogleFitDataSource.ZonedDateTimeRange? = null
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = true
        override fun setTimeRange(timeRange: GoogleFitDataSource.ZonedDateTimeRange) { storedRange = timeRange }
        override fun attachFragment(fragment: Fragment) = Unit
        override suspend fun requestPermissions(): Boolean { permissionRequests++; return true }
        override suspend fun readMeasurements(): GoogleFitDataSource.Data? { reads++; return data }
        override fun handleActivityResult(data: Intent?, fragment: Fragment) = false
    }

    /**
     * With failure set, saveMeasurements throws before recording; otherwise saved gains one entry
     * per call.
     */
    private class Backend(val failure: Exception? = null) : DataSyncRepository {
        val saved = mutableListOf<List<FitSession>>()
        /**
         * Throws, so any call to it fails the test.
         */
        override suspend fun updateMeasurement(force: Boolean, id: Long, measurement: unnamed.MeasurementUpdate) =
            error("the worker edits no measurement")
        override suspend fun saveMeasurements(measurements: List<FitSession>) {
            failure?.let { throw it }
            saved += measurements
        }
    }

    private class Notifier : FitNotifier {
        var shown = 0
        override fun showPermissionLostNotification() { shown++ }
    }

    /** Stages each reading as the upload takes it. */
    private val stager = object : MeasurementSessionMapper {
        // Casts each value to MeasurementValue.Other, the only kind these tests pass. It copies
        // unit, id, value, subTypeId and externalId into a FitSession with a fixed time and
        // EmptyMetadata.
        override suspend fun mapSessions(values: List<MeasurementValue>) = values.map {
            val m = (it as MeasurementValue.Other).measurement
            FitSession(ActivitySource.GOOGLE_FIT, ZonedDateTime.parse("2026-12-14T11:00:00Z"), m.unit, m.id, m.value,
                m.subTypeId, m.externalId, EmptyMetadata)
        }
    }

    /**
     * A dynamic proxy answering only isLoggedIn; any other SessionPreferences call throws, which
     * would surface as a test failure.
     */
    private fun session(loggedIn: Boolean) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SessionPreferences::class.java),
    ) { _, method, _ ->
        if (method.name == "isLoggedIn") loggedIn else throw UnsupportedOperationException(method.name)
    } as SessionPreferences

    /** The parts of WorkerParameters that a run of doWork never touches. */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    })

    /**
     * Builds WorkerParameters with an inline executor and Dispatchers.Unconfined, so the work runs
     * on the calling thread inside runBlocking.
     */
    private fun run(source: FitSource, backend: Backend, notifier: Notifier, loggedIn: Boolean = true): ListenableWorker.Result {
        val direct = Executor { it.run() }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                // Never asked; the worker is constructed directly below.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            unused(ProgressUpdater::class.java), unused(ForegroundUpdater::class.java),
        )
        // Sync state goes to a SharedPreferences file named fit-worker-test through the program's
        // own storage classes.
        val storage = GoogleFitStorage(PreferencesRepository(
            SharedPreferencesStore(context.getSharedPreferences("fit-worker-test", Context.MODE_PRIVATE))))
        val worker = GoogleFitClientWorker(context, parameters, TimberLogger(), source, backend, stager,
            session(loggedIn), notifier, storage)
        return runBlocking { worker.doWork() }
    }

    private fun grant() = shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)

    @Test
    fun withoutActivityRecognitionTheUserIsToldAndGoogleFitRevoked() {
        // Expected outcome: failure, one notification, one permission request and no read, so the
        // worker stops before reading.
        shadowOf(context).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val source = FitSource(GoogleFitDataSource.Data(range, listOf(MeasurementValue.Other(weight))))
        val notifier = Notifier()

        val result = run(source, Backend(), notifier)

        assertEquals(ListenableWorker.Result.failure(), result)
        assertEquals(1, notifier.shown)
        assertEquals(1, source.permissionRequests)
        assertEquals(0, source.reads)
    }

    @Test
    fun aReadIsStagedSavedAndMovesTheNextSyncStart() {
        grant()
        val source = FitSource(GoogleFitDataSource.Data(range, listOf(MeasurementValue.Other(weight))))
        val backend = Backend()
        val notifier = Notifier()

        val result = run(source, backend, notifier)

        assertEquals(ListenableWorker.Result.success(), result)
        // single twice: exactly one save call, holding exactly one staged session.
        val staged = backend.saved.single().single()
        assertEquals("81.5", staged.value)
        assertEquals("kg", staged.unit)
        assertEquals(4L, staged.subTypeId)
        assertEquals("1765710000000", staged.externalId)
        // The range the read returned is what the worker stores once the save succeeds.
        assertEquals(range, source.storedRange)
        assertEquals(0, notifier.shown)
    }

    @Test
    fun aFailedSaveKeepsTheRangeForTheNextRun() {
        grant()
        val source = FitSource(GoogleFitDataSource.Data(range, listOf(MeasurementValue.Other(weight))))

        // The save throws, the run fails, and storedRange stays null, so the range is kept for the
        // next run.
        val result = run(source, Backend(failure = IllegalStateException("backend down")), Notifier())

        assertEquals(ListenableWorker.Result.failure(), result)
        assertNull(source.storedRange)
    }

    @Test
    fun nothingIsSavedForAnEmptyOrMissingReadOrALoggedOutUser() {
        grant()
        // One Backend shared by all three runs, so the final isEmpty covers every case.
        val backend = Backend()
        val empty = FitSource(GoogleFitDataSource.Data(range, emptyList()))
        val missing = FitSource(null)
        val loggedOut = FitSource(GoogleFitDataSource.Data(range, listOf(MeasurementValue.Other(weight))))

        assertEquals(ListenableWorker.Result.failure(), run(empty, backend, Notifier()))
        assertEquals(ListenableWorker.Result.failure(), run(missing, backend, Notifier()))
        assertEquals(ListenableWorker.Result.failure(), run(loggedOut, backend, Notifier(), loggedIn = false))

        assertTrue(backend.saved.isEmpty())
        // No read for the logged-out user: the login check comes before readMeasurements.
        assertEquals(0, loggedOut.reads)
        // None of the three runs moved the sync start.
        assertFalse(listOf(empty, missing, loggedOut).any { it.storedRange != null })
    }
}
