package com.garvavia.measurement

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.activitiesUi.AggregationFragment
import com.github.mikephil.charting.charts.ScatterChart
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AggregationType
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.MoodGraphFragment
import unnamed.SessionPreferences

/**
 * The mood graph of MeasurementActivity under the real application: the moods kept on the stand-in are the
 * points of its chart, and the period strip above it hands the period chosen to the chart (a month: twelve).
 */
@RunWith(RobolectricTestRunner::class)
class MoodGraphFragmentTest : StandInTestBase() {
    /**
     * Recomputed on every access from the application's generated component.
     */
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * A manual mood session dated daysAgo days before now. The test sets only the value and the
     * date.
     */
    private fun mood(value: String, daysAgo: Long) = FitSession(
        ActivitySource.MANUAL, ZonedDateTime.now().minusDays(daysAgo), "[score]", MeasurementSeries.MOOD.seriesId.toLong(), value, 178, "", EmptyMetadata
    )

    /**
     * Depth-first, it collects every descendant of the given type, including nested ones, listing
     * each child before that child's own descendants. The receiver itself is not included.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    @Test
    fun theMoodsKeptAreChartedInThePeriodTheStripChooses() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"mood@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("mood@example.org", "secret")
        // Moods from 2 and 9 days ago. Both must be charted under the strip's default weekly
        // period, as asserted before the switch.
        runBlocking { AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(listOf(mood("4", 2), mood("2", 9))) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.MOOD.seriesId)
        // setup() drives the activity through create, start and resume, so the fragments are
        // attached.
        val activity = Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
        // The graph fragment's view may appear after setup returns, so the test polls for it
        // before using the fragment.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is MoodGraphFragment && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MoodGraphFragment>().single()

        val chart = fragment.chart.all(ScatterChart::class.java).single()
        // The chart data starts out null, and ?: 0 keeps the count readable until data arrives.
        awaitUntil { (chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) >= 2 }
        // The y values are sorted, so the order of data sets and entries does not affect the
        // check.
        assertEquals(listOf(2f, 4f), chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.sorted())

        val strip = fragment.childFragmentManager.fragments.filterIsInstance<AggregationFragment>().single()
        assertEquals(AggregationType.WEEKLY, strip.selectedPeriod)
        strip.requireView().findViewById<View>(R.id.monthly_text_view)!!.performClick()
        // Both conditions are awaited because the aggregation type and the axis maximum may update
        // at different times after the click.
        awaitUntil { fragment.chart.aggregationType == AggregationType.MONTHLY && chart.xAxis.axisMaximum == 12.1f }
        assertEquals(AggregationType.MONTHLY, fragment.chart.aggregationType)
        assertEquals(12.1f, chart.xAxis.axisMaximum, 0.001f)
        assertEquals(AggregationType.MONTHLY, strip.selectedPeriod)
    }
}
