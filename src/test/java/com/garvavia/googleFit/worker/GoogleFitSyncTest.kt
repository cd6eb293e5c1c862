package com.garvavia.googleFit.worker

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule

/**
 * The Google Fit sync as the program runs it (the worker made by the application's WorkManager factory, on the
 * graph's Google Fit source) without the activity-recognition permission: it tells the user and switches Google
 * Fit off. (Its upload: GoogleFitConnectScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitSyncTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    /** One run of the worker, made as WorkManager makes it and run off the main thread, as WorkManager runs it. */
    private fun runWorker(): ListenableWorker.Result {
        val direct = Executor { it.run() }
        val factory = (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory
        fun <T> untouched(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        })
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), factory,
            untouched(ProgressUpdater::class.java), untouched(ForegroundUpdater::class.java))
        val worker = factory.createWorkerWithDefaultFallback(app, GoogleFitClientWorker::class.java.name, parameters) as CoroutineWorker
        val run = CompletableFuture.supplyAsync { runBlocking { worker.doWork() } }
        awaitUntil(30_000) { run.isDone }
        return run.get(0, TimeUnit.SECONDS)
    }

    @Test
    fun withoutActivityRecognitionTheUserIsToldAndGoogleFitSwitchedOff() {
        // Connected, the account's access already gone (nothing left to revoke: revoking needs Play services).
        val preferences = graph.createDataStorage()
        preferences.setGoogleFitState(true)
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)

        assertEquals(ListenableWorker.Result.failure(), runWorker())

        assertFalse(preferences.isGoogleFitConnected())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Verbindung zu Google Fit getrennt", notification.extras.getString(Notification.EXTRA_TITLE))
        // Tapping it opens the app's settings.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
