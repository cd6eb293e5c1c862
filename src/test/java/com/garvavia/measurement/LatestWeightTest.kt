package com.garvavia.measurement

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.PreferenceKey
import unnamed.preferences
import unnamed.SessionPreferences
import java.time.ZonedDateTime

/**
 * The weight the weight graph marks (the repository's latest weight): the weight of the latest
 * reference date, whatever order it was logged in, in the unit the user chose; none before a
 * weight is logged.
 */
@RunWith(RobolectricTestRunner::class)
class LatestWeightTest : StandInTestBase() {
    private val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    private val repository = AppModule.provideMeasurementSyncRepository(graph)

    private fun weight(value: String, at: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), "kg", MeasurementSeries.WEIGHT.seriesId.toLong(), value, 0, "", EmptyMetadata)

    @Test
    fun theLatestWeighingInTheChosenUnit() = runBlocking {
        standIn.call("POST", "/stand-in/accounts", """{"email":"latest@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("latest@example.org", "secret")
        assertNull(repository.getLatestWeight())

        // Neither the first nor the last logged is the latest weighing.
        repository.saveMeasurements(listOf(weight("84.5", "2026-12-01T07:30:00Z")))
        repository.saveMeasurements(listOf(weight("82", "2026-12-08T07:30:00Z")))
        repository.saveMeasurements(listOf(weight("83", "2026-12-04T07:30:00Z")))
        assertEquals(82f, repository.getLatestWeight()!!, 0.001f)

        val storage = graph.createDataStorage().preferences
        storage.putString(PreferenceKey.WEIGHT_UNIT_KEY.key, "lb")
        try {
            assertEquals(82f * 2.20462f, repository.getLatestWeight()!!, 0.01f)
        } finally {
            // The storage outlives the test: later tests read the unit too.
            storage.putString(PreferenceKey.WEIGHT_UNIT_KEY.key, "kg")
        }
    }
}
