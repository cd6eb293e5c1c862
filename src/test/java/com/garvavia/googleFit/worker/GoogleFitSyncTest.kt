package com.garvavia.googleFit.worker

import android.Manifest
import android.accounts.Account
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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.MeasurementApi
import unnamed.MeasurementSeries
import unnamed.NetworkManager
import unnamed.SessionPreferences

/**
 * The Google Fit sync as the program runs it: the worker made by the application's WorkManager factory,
 * on the graph's Google Fit source, uploads what the patient's devices recorded in Google Fit (the
 * fitness stand-in) since the start of the day as Google Fit measurements (the backend stand-in);
 * without the activity-recognition permission it tells the user and switches Google Fit off instead.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitSyncTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    private val google = Account("fit.sync@example.org", "com.google")

    /** The sign-in store outlives the test's application: sign the account out for the tests after. */
    @After
    fun signOut() = zbn.zba(app).zbb()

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
    fun todaysRecordedWeighingIsUploadedAsAGoogleFitMeasurement() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"fit.sync@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("fit.sync@example.org", "secret")
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // The app was granted read access to weight (where Google's sign-in keeps the account).
        zbn.zba(app).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN,
            GoogleSignInAccount.fromAccountAndScopes(google, Scope(DataType.TYPE_WEIGHT.readScope)))
        // A scale's app records yesterday's and today's weighing in the same Google account.
        val now = ZonedDateTime.now()
        val startOfDay = now.toLocalDate().atStartOfDay(now.zone)
        val today = maxOf(startOfDay, now.minusMinutes(30)).toInstant().toEpochMilli()
        val scale = DataSource.Builder().setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW)
            .setAppPackageName("com.example.scale").setStreamName("weight").build()
        fun weighing(kg: Float, at: Long) = DataPoint.builder(scale).setField(Field.FIELD_WEIGHT, kg).setTimestamp(at, TimeUnit.MILLISECONDS).build()
        val recorded = Fitness.getHistoryClient(app, GoogleSignInAccount.fromAccountAndScopes(google, Scope(DataType.TYPE_WEIGHT.writeScope)))
            .insertData(DataSet.builder(scale).add(weighing(82.4f, startOfDay.minusHours(2).toInstant().toEpochMilli()))
                .add(weighing(81.5f, today)).build())
        assertTrue(recorded.isSuccessful)

        assertEquals(ListenableWorker.Result.success(), runWorker())

        val api = (graph.networkClient.context as NetworkManager).create(MeasurementApi::class.java)
        val uploaded = runBlocking { api.getMeasurementsBySeries("${MeasurementSeries.WEIGHT.seriesId}", "kg", "GOOGLE_FIT") }.body()!!
        val weight = uploaded.single()
        assertEquals(81.5, weight.value.toDouble(), 0.001)
        assertEquals("GOOGLE_FIT", weight.source)
        assertEquals("$today", weight.externalId)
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
