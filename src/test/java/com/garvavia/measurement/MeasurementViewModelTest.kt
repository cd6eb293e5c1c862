/*
 * Builds MeasurementViewModel by hand from the graph's repository and providers, plus a
 * SyncScheduler object that records logWithTag calls and ignores tracking. Each test signs in and
 * may log a weight directly through the repository. It then triggers view model actions inside
 * afterAction, which collects the alert and any navigation event the action produces. waitFor
 * idles the main looper between checks so that work posted there can run.
 */
package com.garvavia.measurement

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.measurement.model.UpdateMeasurement
import com.garvavia.testing.StandInTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.DataHolder
import unnamed.EmptyMetadata
import unnamed.EmptyValues
import unnamed.FitSession
import unnamed.LoadingState
import unnamed.MeasurementAlert
import unnamed.MeasurementLogNavigationEvent
import unnamed.MeasurementSeries
import unnamed.MeasurementViewModel
import unnamed.SessionPreferences
import unnamed.SyncScheduler
import unnamed.TimberLogger
import unnamed.ValidationErrorType
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * MeasurementActivity's view model against the stand-in, on the graph's repository: an edit is
 * sent and the screen leaves its loading state; a deletion is confirmed and ends the log with the
 * day it was made on; a deletion the backend refuses shows the generic error and ends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementViewModelTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    private val repository = AppModule.provideMeasurementSyncRepository(graph)
    /**
     * Collects each series and problem passed to logWithTag; the refused-deletion test expects it
     * to stay empty.
     */
    private val reported = mutableListOf<Pair<MeasurementSeries, ValidationErrorType>>()
    /**
     * Built once per test instance, with IO as its dispatcher and the same repository the tests
     * read back from.
     */
    private val viewModel = MeasurementViewModel(
        SavedStateHandle(), TimberLogger(), Dispatchers.IO, repository,
        object : SyncScheduler {
            override fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType) { reported += series to problem }
            override fun trackSeries(seriesId: Int, value: Long?, source: String?) {}
            override fun trackEvent(name: String, seriesId: Int) {}
        },
        AppModule.provideAnswerListener(graph), DataHolder(graph.createDateFormatter()), graph.repository,
        graph.createDateFormatter(),
    )

    private fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    }

    /**
     * Adds one manual weight reading at a fixed instant; single() requires exactly one stored
     * measurement in return.
     */
    private fun logWeight(value: String) = runBlocking {
        repository.addMeasurement(null, listOf(FitSession(ActivitySource.MANUAL, ZonedDateTime.parse("2026-12-14T07:30:00Z"),
            "[kg]", MeasurementSeries.WEIGHT.seriesId.toLong(), value, 0, "", EmptyMetadata))).single()
    }

    /**
     * Receives from the rendezvous channels as the screen does (the view model only sends to a
     * waiting receiver): the alert, and the navigation event if one follows within a second.
     */
    private fun afterAction(action: () -> Unit): Pair<MeasurementAlert, MeasurementLogNavigationEvent?> =
        runBlocking(Dispatchers.Default) {
            // The alert must arrive within 10 seconds or await throws, while a navigation event is
            // optional and becomes null after one second.
            val alert = async { withTimeout(10_000) { viewModel.eventChannel.receive() } }
            val navigation = async { withTimeoutOrNull(1_000) { viewModel.navigationEvents.receive() } }
            // The receivers wait before the action sends.
            Thread.sleep(100)
            action()
            alert.await() to navigation.await()
        }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round; once the deadline
     * passes, check throws IllegalStateException with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEditIsSentAndADeletionEndsTheLogWithItsDay() {
        signIn("edit@example.org")
        val logged = logWeight("80")
        // Takes the first alert, Ready, so that later afterAction calls only see the alerts their
        // own actions cause.
        assertEquals(MeasurementAlert.Ready, afterAction {}.first)

        // Edits the logged weight from 80 to 79.5, with the date given as text.
        viewModel.saveMeasurements(listOf(UpdateMeasurement(logged.id, MeasurementSeries.WEIGHT.seriesId.toLong(),
            "79.5", "2026-12-14 08:00:00.000", "[kg]", null)))
        waitFor { runBlocking { repository.getAllMeasurements() }.single().value == "79.5" }
        // After the value lands, waits for the screen state to leave its loading status.
        waitFor { viewModel.state.value.status !is LoadingState }

        val day = LocalDate.of(2026, 12, 14)
        // The deletion is expected to give MeasurementDeleted, then NavigateBack carrying the day
        // that was passed in.
        assertEquals(MeasurementAlert.MeasurementDeleted to MeasurementLogNavigationEvent.NavigateBack(null, day),
            afterAction { viewModel.deleteMeasurement(logged.id, day) })
        assertTrue(runBlocking { repository.getAllMeasurements() }.isEmpty())
    }

    @Test
    fun aRefusedDeletionShowsTheGenericErrorAndEndsNothing() {
        signIn("refused@example.org")
        assertEquals(MeasurementAlert.Ready, afterAction {}.first)

        assertEquals(MeasurementAlert.GenericErrorMessage to null,
            afterAction { viewModel.deleteMeasurement(4711, LocalDate.of(2026, 12, 14)) })
        waitFor { viewModel.state.value.status == EmptyValues }
        // The refusal is not passed to logWithTag.
        assertTrue(reported.isEmpty())
    }
}
