package com.garvavia.measurement

import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityEditFragment
import unnamed.ActivityLogFragment
import unnamed.AppModule
import unnamed.MeasurementSeries

/**
 * Under the real application, an activity's duration logged from the add sheet: the activity chosen in the list
 * opens its log; a duration of zero or offline can't be saved; it is saved as the duration series' subtype, in
 * minutes, and ends on its day; its home row opens it at its duration, savable once changed.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest : MeasurementJourney() {
    private val running = 92

    private fun ActivityEditFragment.choose(hours: Int, fiveMinutes: Int) {
        node("hours_$hours").click()
        node("minutes_$fiveMinutes").click()
    }

    @Test
    fun aDurationIsSavedOnlyOnlineAndAboveZeroAsTheActivityChosenAndEditedFromItsRow() {
        val email = "activity.log@example.org"
        val measurement = signUp(email).logFromAddSheet(MeasurementSeries.DURATION)
        (measurement.shown() as ActivityLogFragment).node("activity_$running").click()
        until { measurement.shown() is ActivityEditFragment }
        val log = measurement.shown() as ActivityEditFragment
        assertEquals(running, log.requireArguments().getInt("metadataActivityId"))
        // The activity by its name in series.json, in the app's language.
        until { log.laidOutTexts().any { it in setOf("Laufen", "Running") } }
        log.choose(0, 0)
        assertFalse(log.enabled("save_activity"))
        goOffline(measurement)
        log.choose(1, 3)
        assertFalse(log.enabled("save_activity"))
        goOnline(measurement)
        log.choose(1, 3)
        until { log.enabled("save_activity") }
        log.node("save_activity").click()
        assertEquals(MeasurementSeries.DURATION to LocalDate.now(), measurement.ended())
        assertEquals(listOf(Triple("75", "[min]", running.toLong())), stored().map { Triple(it.value, it.unit, it.subTypeId) })
        assertTrue(AppModule.provideMeasurementSyncRepository(graph).isSeriesLogged(MeasurementSeries.DURATION))

        val id = stored().single().id
        val opened = signedInMainScreen(email).openHomeRow("75").shown() as ActivityEditFragment
        until { opened.viewModel.state.value.data.let { it.hoursIndex == 1 && it.minutesIndex == 3 } }
        assertFalse(opened.enabled("save_activity"))
        opened.choose(1, 4)
        until { opened.enabled("save_activity") }
        opened.node("save_activity").click()
        until { stored().single().value == "80" }
        assertEquals(Triple(id, "[min]", running.toLong()), stored().single().let { Triple(it.id, it.unit, it.subTypeId) })
    }
}
