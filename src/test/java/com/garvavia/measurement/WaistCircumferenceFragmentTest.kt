package com.garvavia.measurement

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.github.mikephil.charting.charts.LineChart
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SessionPreferences
import unnamed.WaistCircumferenceFragment

/**
 * The waist graph of MeasurementActivity (the waist series opened without starting its log), under the real
 * application: the circumferences kept on the stand-in are its timeline, one row each, and the points of its chart,
 * whose view the graph injects itself; the chart's unit is the settings' length unit.
 */
@RunWith(RobolectricTestRunner::class)
class WaistCircumferenceFragmentTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * A manual waist session in "cm" at the given instant.
     */
    private fun waist(value: String, at: String) = FitSession(
        ActivitySource.MANUAL, ZonedDateTime.parse(at), "cm", MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId.toLong(), value, 0, "", EmptyMetadata
    )

    /**
     * Depth-first, it collects every descendant of the type, excluding the receiver itself.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    @Test
    fun theCircumferencesKeptAreTheTimelineAndTheChart() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"waist@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("waist@example.org", "secret")
        // Two circumferences saved one week apart, before the activity starts reading them.
        runBlocking {
            AppModule.provideMeasurementSyncRepository(graph)
                .saveMeasurements(listOf(waist("92", "2026-12-01T07:30:00Z"), waist("90", "2026-12-08T07:30:00Z")))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId)
        val activity = Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
        // The fragment's view may come after setup, so the test polls until it exists.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is WaistCircumferenceFragment && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WaistCircumferenceFragment>().single()

        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        // The adapter fills asynchronously, so the test waits for at least both rows.
        awaitUntil { rows.adapter!!.itemCount >= 2 }
        // A RecyclerView creates its item views only during layout. The view is measured 1080 wide
        // with unbounded height and laid out 4000 tall, so both rows get views to read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, 1080, 4000)
        // Only the timeline value fields are read, compared as a set, so row order does not
        // matter.
        val values = rows.all(TextView::class.java).filter { it.id == R.id.timeline_value }.map { it.text.toString() }
        assertEquals(setOf("92", "90"), values.toSet())

        val chart = fragment.combinedChart.all(LineChart::class.java).single()
        awaitUntil { (chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) >= 2 }
        // The y values are sorted, so the order of data sets and entries does not affect the
        // check.
        assertEquals(listOf(90f, 92f), chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.sorted())
        // The unit label is read from the combined chart view, not from the line chart inside it.
        assertEquals("cm", fragment.combinedChart.findViewById<TextView>(R.id.unit)!!.text.toString())
    }
}
