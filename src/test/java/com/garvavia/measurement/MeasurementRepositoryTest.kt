package com.garvavia.measurement

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AggregationType
import unnamed.AppModule
import unnamed.BloodPressureMeasurement
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SessionPreferences
import java.time.ZonedDateTime

/**
 * The measurement repository as the graph builds it, against the stand-in: measurements saved
 * together at one time are one group (a blood pressure reading with the pulse taken with it), and
 * an aggregation read that fails answers the last aggregation kept, or the failure when none was.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementRepositoryTest : StandInTestBase() {
    private val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    /**
     * Cast to SessionPreferences to reach login and clearAll; the tests below need both.
     */
    private val session = graph.authManagerProvider.get() as SessionPreferences
    private val repository = AppModule.provideMeasurementSyncRepository(graph)

    private fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        session.login(email, "secret")
    }

    /**
     * Builds a manual reading whose subType is passed through as given, with unit "u" and empty
     * metadata.
     */
    private fun reading(series: MeasurementSeries, subType: Long, value: String, at: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), "u", series.seriesId.toLong(), value, subType, "", EmptyMetadata)

    @Test
    fun readingsSavedAtOneTimeAreOneBloodPressureEntryWithItsPulse() = runBlocking {
        signIn("pressure@example.org")
        repository.saveMeasurements(listOf(
            reading(MeasurementSeries.BLOOD_PRESSURE, 150, "128", "2026-12-14T07:30:00Z"),
            reading(MeasurementSeries.BLOOD_PRESSURE, 151, "84", "2026-12-14T07:30:00Z"),
            reading(MeasurementSeries.PULSE_RATE, 152, "70", "2026-12-14T07:30:00Z"),
            reading(MeasurementSeries.BLOOD_PRESSURE, 150, "135", "2026-12-14T19:00:00Z"),
            reading(MeasurementSeries.BLOOD_PRESSURE, 151, "88", "2026-12-14T19:00:00Z"),
        ))

        // Sorting by systolic value makes the checks independent of the order the repository
        // answers in; filterIsInstance drops entries of any other type.
        val entries = repository.getMeasurementsForSeries(MeasurementSeries.BLOOD_PRESSURE)
            .filterIsInstance<BloodPressureMeasurement>().sortedBy { it.systolic.value }
        assertEquals(listOf("128", "135"), entries.map { it.systolic.value })
        assertEquals(listOf("84", "88"), entries.map { it.diastolic.value })
        // Only the morning entry had a pulse saved at the same instant; the evening entry has
        // none.
        assertEquals("70", entries[0].pulse?.value)
        assertNull(entries[1].pulse)
    }

    @Test
    fun aFailedAggregationReadAnswersTheLastOneKeptOrItsFailure() = runBlocking {
        signIn("weight@example.org")
        repository.saveMeasurements(listOf(
            reading(MeasurementSeries.WEIGHT, 0, "80", "2026-12-14T07:30:00Z"),
            reading(MeasurementSeries.WEIGHT, 0, "82", "2026-12-14T19:30:00Z"),
        ))
        val daily = repository.getAggregatedMeasurements(MeasurementSeries.WEIGHT, null, AggregationType.DAILY)
        // The readings 80 and 82, taken on the same day, give the single daily value 81, midway
        // between them.
        assertEquals(listOf("81"), daily.flatMap { bucket -> bucket.measurements.map { it.value } })

        // Signed out, the client sends no call: the daily read answers what was kept of it.
        session.clearAll()
        // Equality with the earlier result shows that the kept daily aggregation is answered.
        assertEquals(daily, repository.getAggregatedMeasurements(MeasurementSeries.WEIGHT, null, AggregationType.DAILY))
        // runCatching captures the thrown failure so that the test can assert it instead of
        // erroring.
        val monthly = runCatching {
            repository.getAggregatedMeasurements(MeasurementSeries.WEIGHT, null, AggregationType.MONTHLY)
        }
        assertTrue(monthly.isFailure)
    }
}
