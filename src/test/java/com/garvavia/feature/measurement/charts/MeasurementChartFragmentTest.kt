package com.garvavia.feature.measurement.charts

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.NavigateToMeasurementCharts
import unnamed.SessionPreferences
import unnamed.UpdateMeasurement3

/**
 * Under the real application, the new weight chart (main_navigation's measurementChartFragment) lists the weights
 * the stand-in keeps, newest first, in the user's unit; a row opens that weight's edit and the add button the
 * weight log, both in MeasurementActivity.
 */
// Tall enough that the lazy list composes the chart and both rows.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class MeasurementChartFragmentTest : StandInTestBase() {
    private fun weight(value: String, at: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), "kg", MeasurementSeries.WEIGHT.seriesId.toLong(), value, 0, "", EmptyMetadata)

    // The activities started since the last call (the main activity's permission request among them) up to
    // MeasurementActivity, waiting up to 1000 frames of the looper's clock (this machine's wall clock jumps).
    private fun Activity.nextMeasurementActivity(): Intent {
        repeat(1000) {
            generateSequence { shadowOf(this).nextStartedActivity }
                .firstOrNull { it.component?.className == MeasurementActivity::class.java.name }?.let { return it }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        throw AssertionError("MeasurementActivity was not started")
    }

    @Test
    fun theWeightsKeptAreListedNewestFirstAndOpenTheirEditOrTheLog() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = context.generatedComponent() as AppModule
        standIn.call("POST", "/stand-in/accounts", """{"email":"chart@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("chart@example.org", "secret")
        runBlocking {
            AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(listOf(
                weight("84.5", "2026-12-01T07:30:00Z"),
                weight("82", "2026-12-08T07:30:00Z"),
            ))
        }

        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Progress as Parcelable)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // As the home dashboard's weight card opens it.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(NavigateToMeasurementCharts(MeasurementSeries.WEIGHT.seriesId))
        val host = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        waitFor { host.childFragmentManager.primaryNavigationFragment is MeasurementChartFragment }
        val chart = host.childFragmentManager.primaryNavigationFragment as MeasurementChartFragment

        // In the app's locale (its language sets the default); the unit is the user's (kg unless they chose another).
        val number = NumberFormat.getInstance()
        val newest = "82 kg"
        val oldest = "${number.format(84.5)} kg"
        chart.apply { waitFor { laidOutTexts().containsAll(listOf(newest, oldest)) } }
        val rows = chart.nodes().tagged("measurementChartItem")
        assertEquals(listOf(newest, oldest), rows.map { row -> row.all().texts().last() })

        rows.first().click()
        val edit = activity.nextMeasurementActivity()
        val edited = edit.getSerializableExtra("seriesMeasurementEntryForEdit") as UpdateMeasurement3
        assertEquals("82", edited.valueStr)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, edit.getIntExtra("seriesId", 0))

        chart.nodes().tagged("measurementChartAddLogButton").single().click()
        val add = activity.nextMeasurementActivity()
        assertTrue(add.getBooleanExtra("startLogger", false))
        assertEquals(MeasurementSeries.WEIGHT.seriesId, add.getIntExtra("seriesId", 0))
    }
}
