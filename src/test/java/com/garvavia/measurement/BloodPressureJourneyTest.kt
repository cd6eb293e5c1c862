package com.garvavia.measurement

import android.view.View
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.shared.view.GraphBloodPressureView
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZonedDateTime
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.BloodPressureLogFragment
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries

/**
 * Under the real application, blood pressures logged from the add sheet (one with its pulse, one without; a
 * pressure out of range can't be saved) go out each as one group, so the home pairs and shows them; a row opens
 * its readings in the log (the first commit's date picker telling the day), where an edit updates them and
 * delete removes them.
 */
@RunWith(RobolectricTestRunner::class)
class BloodPressureJourneyTest : MeasurementJourney() {
    private val systolic get() = app.getString(R.string.systolic)
    private val diastolic get() = app.getString(R.string.diastolic)

    private fun values() = stored().map { it.subTypeId to it.value }.toSet()

    @Test
    fun pressuresLoggedFromTheAddSheetAreShownOpenedEditedAndDeleted() {
        val email = "pressure.journey@example.org"
        val main = signUp(email)

        val first = main.logFromAddSheet(MeasurementSeries.BLOOD_PRESSURE).shown() as BloodPressureLogFragment
        until { app.getString(R.string.today) in first.laidOutTexts() }
        first.type(systolic, "0")
        first.type(diastolic, "84")
        first.type(app.getString(R.string.measurements_heartrate) + " " + app.getString(R.string.measurements_optional), "70")
        assertFalse(first.enabled("log_save"))
        first.type(systolic, "128")
        until { first.enabled("log_save") }
        first.node("log_save").click()
        until { stored().size == 3 }

        val second = main.logFromAddSheet(MeasurementSeries.BLOOD_PRESSURE).shown() as BloodPressureLogFragment
        second.type(systolic, "135")
        second.type(diastolic, "85")
        until { second.enabled("log_save") }
        second.node("log_save").click()
        until { stored().size == 5 }
        // Each log one group: the pulse in its pressure's.
        assertEquals(listOf(3, 2), stored().groupBy { it.correlator }.values.map { it.size }.sortedDescending())

        // The home pairs them; the row with the pulse opens its three readings, an edit updates them.
        val withPulse = signedInMainScreen(email).openHomeRow("128").shown() as BloodPressureLogFragment
        assertEquals(listOf("128.0", "84.0"), listOf(withPulse.field(systolic), withPulse.field(diastolic)))
        assertEquals("70.0", withPulse.field(app.getString(R.string.measurements_heartrate)))
        withPulse.type(systolic, "126")
        until { withPulse.enabled("log_save") }
        withPulse.node("log_save").click()
        until { 150L to "126.0" in values() }
        assertEquals(setOf(150L to "126.0", 151L to "84.0", 152L to "70.0", 150L to "135.0", 151L to "85.0"), values())

        // The row without a pulse opens its two readings; delete removes them.
        val withoutPulse = signedInMainScreen(email).openHomeRow("135").shown() as BloodPressureLogFragment
        assertEquals(listOf("135.0", "85.0"), listOf(withoutPulse.field(systolic), withoutPulse.field(diastolic)))
        withoutPulse.delete()
        until { stored().size == 3 }
        assertEquals(setOf(150L to "126.0", 151L to "84.0", 152L to "70.0"), values())
    }

    /** 128/84 kept on the stand-in as one reading of a new patient of [email] (the logging itself: the first test), and that patient's blood pressure graph. */
    private fun graphOfOneReading(email: String): MeasurementActivity {
        patient(email)
        val unit = graph.createSeriesService().getUnitSymbol(MeasurementSeries.BLOOD_PRESSURE.seriesId.toLong())
        val at = ZonedDateTime.now()
        keep(listOf(150L to "128", 151L to "84").map { (subType, value) ->
            FitSession(ActivitySource.MANUAL, at, unit, MeasurementSeries.BLOOD_PRESSURE.seriesId.toLong(), value, subType, "", EmptyMetadata)
        })
        return signedInMainScreen(email, BottomMenuSelection.Progress).graphOf(MeasurementSeries.BLOOD_PRESSURE)
    }

    @Test
    fun theGraphsAxisHoldsThePressures() {
        val graph = graphOfOneReading("pressure.graph@example.org")
        val axis = graph.findViewById<GraphBloodPressureView>(R.id.combined_chart)!!.all(CombinedChart::class.java).single().axisLeft
        assertEquals(listOf(70f, 130f), listOf(axis.axisMinimum, axis.axisMaximum))
    }

    @Test
    fun anotherPeriodBuildsItsOwnCandlesAndLeavesTheOnesShownAsTheyWere() {
        val graph = graphOfOneReading("pressure.period@example.org")
        val chart = graph.findViewById<GraphBloodPressureView>(R.id.combined_chart)!!.all(CombinedChart::class.java).single()
        fun CombinedData.xs() = candleData.dataSets.single().let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }
        until { chart.data != null }
        val weekly = chart.data
        val weeklyXs = weekly.xs()

        // The day strip's "daily": the reading moves to its day; the weeks' candles handed to the chart before stay as built.
        graph.findViewById<View>(R.id.daily_text_view)!!.performClick()
        until { chart.data != null && chart.data !== weekly }
        assertNotEquals(weeklyXs, chart.data.xs())
        assertEquals(weeklyXs, weekly.xs())
    }
}
