package com.garvavia.google_fit.ui

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.cameToTheForeground
import com.garvavia.settings.openSettings
import com.garvavia.settings.shown
import com.garvavia.settings.tapSettingsEntry
import com.garvavia.testing.until
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.CompletableFuture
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppModule
import unnamed.CustomSnackbar
import unnamed.FeatureFlag
import unnamed.MeasurementApi
import unnamed.MeasurementSeries

/**
 * Google Fit from the settings' entry (shown with its remote toggle on): the screen's connect asks Google's sign-in
 * for the access to weight (its screen, which needs Play services, answered here as it answers). Granted, Google Fit
 * is connected and its periodic sync scheduled, and the scheduled work uploads what the patient's scale recorded in
 * Google Fit today (a second sync, which reads the last two hours again, leaves each once); answered without the
 * access, the sign-in is asked again; declined, nothing is connected.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitConnectScreenTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    private lateinit var activity: MainActivity
    private lateinit var screen: GoogleFitFragment

    /** The sign-in store outlives the test's application: sign the account out for the tests after. */
    @After
    fun signOut() = zbn.zba(app).zbb()

    /** The patient's main screen, come to the foreground, and its Google Fit screen opened from the settings' entry. */
    private fun openFromTheSettings(email: String): SignedInPatient {
        val patient = SignedInPatient(standIn, email)
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"${FeatureFlag.GoogleFit.key}"}]}""")
        // The activity recognition the screen asks for first is allowed (Robolectric answers no permission dialog).
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        activity = signedInMainScreen(email)
        activity.cameToTheForeground()
        // The settings list Google Fit once the app has fetched its toggles.
        awaitUntil { graph.featureToggleSyncProvider.get().isToggleEnabled(FeatureFlag.GoogleFit) }
        activity.openSettings()
        activity.tapSettingsEntry("googleFit")
        screen = activity.shown()
        return patient
    }

    private fun button() = screen.nodes().tagged("connectGoogleFitButton")

    /** Taps connect; Google's sign-in is asked for the access to weight (its screen started for a result). */
    private fun connect(): ShadowActivity.IntentForResult {
        until { button().isNotEmpty() }
        // What the main screen started before (its permission requests) is left aside.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        button().single().click()
        return signInAsked()
    }

    private fun signInAsked(): ShadowActivity.IntentForResult {
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component?.className)
        return request
    }

    /** Google's sign-in keeps [account] as the signed-in one and answers with it. */
    private fun signedIn(request: ShadowActivity.IntentForResult, account: GoogleSignInAccount) {
        zbn.zba(app).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status(CommonStatusCodes.SUCCESS)))
        ShadowLooper.idleMainLooper()
    }

    /** The scheduled work run once as WorkManager runs it: its worker made by the configuration's factory, on a worker thread. */
    private fun runScheduledWork(): ListenableWorker.Result {
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        val info = workManager.getWorkInfosForUniqueWork("FetchGoogleFitWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val spec = CompletableFuture.supplyAsync { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }.get()
        fun <T> untouched(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        })
        val configuration = workManager.configuration
        val parameters = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0, spec.generation,
            configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, configuration.workerFactory,
            untouched(ProgressUpdater::class.java), untouched(ForegroundUpdater::class.java))
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters) as CoroutineWorker
        val run = worker.startWork()
        awaitUntil(30_000) { run.isDone }
        return run.get(0, TimeUnit.SECONDS)
    }

    @Test
    fun connectedInTheSettingsTheScheduledSyncUploadsTodaysWeighings() {
        val patient = openFromTheSettings("fit.connect@example.org")
        val google = Account("fit.connect@example.org", "com.google")
        signedIn(connect(), GoogleSignInAccount.fromAccountAndScopes(google, Scope(DataType.TYPE_WEIGHT.readScope)))

        assertTrue(graph.createDataStorage().isGoogleFitConnected())
        assertEquals("Google Fit ist verbunden.", (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString())

        // A scale's app records two weighings of today in the same Google account, the second in the last hour.
        val now = ZonedDateTime.now()
        val startOfDay = now.toLocalDate().atStartOfDay(now.zone)
        val third = Duration.between(startOfDay, now).dividedBy(3)
        val times = listOf(startOfDay.plus(third), now.minus(minOf(third, Duration.ofHours(1)))).map { it.toInstant().toEpochMilli() }
        val scale = DataSource.Builder().setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW)
            .setAppPackageName("com.example.scale").setStreamName("weight").build()
        fun weighing(kg: Float, at: Long) = DataPoint.builder(scale).setField(Field.FIELD_WEIGHT, kg).setTimestamp(at, TimeUnit.MILLISECONDS).build()
        assertTrue(Fitness.getHistoryClient(app, GoogleSignInAccount.fromAccountAndScopes(google, Scope(DataType.TYPE_WEIGHT.writeScope)))
            .insertData(DataSet.builder(scale).add(weighing(82.4f, times[0])).add(weighing(81.5f, times[1])).build()).isSuccessful)

        assertEquals(ListenableWorker.Result.success(), runScheduledWork())
        // The next sync reads the last two hours again: each weighing stays once.
        assertEquals(ListenableWorker.Result.success(), runScheduledWork())

        val uploaded = runBlocking {
            patient.api<MeasurementApi>().getMeasurementsBySeries("${MeasurementSeries.WEIGHT.seriesId}", "kg", "GOOGLE_FIT")
        }.body()!!.sortedBy { it.externalId }
        assertEquals(listOf(82.4, 81.5), uploaded.map { Math.round(it.value.toDouble() * 10) / 10.0 })
        assertEquals(times.map { "$it" }, uploaded.map { it.externalId })
    }

    @Test
    fun answeredWithoutTheAccessTheSignInIsAskedAgainAndDeclinedGoogleFitStaysOff() {
        openFromTheSettings("fit.declined@example.org")
        val google = Account("fit.declined@example.org", "com.google")
        // Signed in, but without the access to weight: the app asks again.
        signedIn(connect(), GoogleSignInAccount.fromAccountAndScopes(google, Scope("email")))
        val again = signInAsked()
        assertFalse(graph.createDataStorage().isGoogleFitConnected())

        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        until { button().single().all().texts() == listOf(app.getString(R.string.google_fit_cta_enable)) }
        assertFalse(graph.createDataStorage().isGoogleFitConnected())
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get().isEmpty())
    }
}
