package com.garvavia.measurement

import android.view.View
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityGraphFragment
import unnamed.ActivitySource
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.RawMeasurement
import unnamed.StepsLogFragment

/**
 * Under the real application, steps logged from the add sheet (a count of 0 can't be saved) and the steps and
 * activity minutes read elsewhere are the activity graph's timeline, which the progress tab's steps row opens, a
 * day's Google Fit steps summed into one row; its chart tells steps from minutes: today's minutes are the last
 * bar, today's steps (logged and read) the line's last point.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityGraphFragmentTest : MeasurementJourney() {
    private fun today(hour: Int) = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault())

    @Test
    fun stepsLoggedAndReadAreTheLineAndActivityMinutesTheBars() {
        val email = "activity@example.org"
        patient(email)
        val main = signedInMainScreen(email).also(::goOnline)
        for (count in listOf("4000", "2000")) {
            val log = main.logFromAddSheet(MeasurementSeries.STEPS).shown() as StepsLogFragment
            log.type("steps_input", "0")
            assertFalse(log.enabled("save_steps"))
            log.type("steps_input", count)
            until { log.enabled("save_steps") }
            log.node("save_steps").click()
            until { count in stored().map { it.value } }
        }
        val steps = MeasurementSeries.STEPS.seriesId.toLong()
        keep(listOf(
            FitSession(ActivitySource.GOOGLE_FIT, today(8), "[steps]", steps, "1200", 149, "fit-1", EmptyMetadata),
            FitSession(ActivitySource.GOOGLE_FIT, today(9), "[steps]", steps, "300", 149, "fit-2", EmptyMetadata),
            FitSession(ActivitySource.MANUAL, today(10), "[min]", MeasurementSeries.DURATION.seriesId.toLong(), "45", 27, "", EmptyMetadata),
        ))

        val graph = signedInMainScreen(email, BottomMenuSelection.Progress).graphOf(MeasurementSeries.STEPS)
        val fragment = graph.shown() as ActivityGraphFragment
        until { fragment.adapter.itemCount >= 4 }
        // The two Google Fit step counts of the day are one row, their sum as String.valueOf(double) gives it.
        assertEquals(setOf("4000", "2000", "1500.0", "45"), fragment.adapter.entries.map { (it as RawMeasurement).value }.toSet())
        assertEquals(View.VISIBLE, fragment.contentView!!.visibility)

        val data = fragment.combinedChart.data
        assertEquals(45f, data.barData.dataSets.single().getEntryForIndex(13).y)
        assertEquals(7500f, data.lineData.dataSets.single().getEntryForIndex(13).y)
        // Today's slot selected: its steps and minutes as the summary tells them.
        fragment.onValueSelected(data.barData.dataSets.single().getEntryForIndex(13), null)
        assertEquals("7500\n" + graph.getString(R.string.activity_main_screen_steps_label), fragment.stepsInfoText.text.toString())
    }
}
