package com.garvavia.measurement

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityGraphFragment
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.RawMeasurement
import unnamed.SessionPreferences

/**
 * The activity graph of MeasurementActivity (the steps series opened without starting its log), under the real
 * application: the steps and activity minutes kept on the stand-in are its timeline, a day's Google Fit steps
 * summed into one row, and its chart: today's minutes as the last bar, today's steps as the line's last point.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityGraphFragmentTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun today(hour: Int) = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault())

    @Test
    fun aDaysGoogleFitStepsAreOneRowAndTheChartSumsTheDay() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"activity@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("activity@example.org", "secret")
        val steps = MeasurementSeries.STEPS.seriesId.toLong()
        runBlocking {
            AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(listOf(
                FitSession(ActivitySource.GOOGLE_FIT, today(8), "[steps]", steps, "1200", 149, "fit-1", EmptyMetadata),
                FitSession(ActivitySource.GOOGLE_FIT, today(9), "[steps]", steps, "300", 149, "fit-2", EmptyMetadata),
                FitSession(ActivitySource.MANUAL, today(10), "[min]", MeasurementSeries.DURATION.seriesId.toLong(), "45", 27, "", EmptyMetadata),
            ))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.STEPS.seriesId)
        val activity = Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ActivityGraphFragment>().single()
        awaitUntil { fragment.adapter.itemCount >= 2 }

        // The two Google Fit step counts of the day are one row, their sum as String.valueOf(double) gives it.
        assertEquals(setOf("1500.0", "45"), fragment.adapter.entries.map { (it as RawMeasurement).value }.toSet())
        assertEquals(View.VISIBLE, fragment.contentView!!.visibility)

        val data = fragment.combinedChart.data
        assertEquals(45f, data.barData.dataSets.single().getEntryForIndex(13).y)
        assertEquals(1500f, data.lineData.dataSets.single().getEntryForIndex(13).y)
        // Today's slot selected: its steps and minutes as the summary tells them.
        fragment.onValueSelected(data.barData.dataSets.single().getEntryForIndex(13), null)
        assertEquals("1500\n" + activity.getString(com.garvavia.diga.R.string.activity_main_screen_steps_label), fragment.stepsInfoText.text.toString())
    }
}
