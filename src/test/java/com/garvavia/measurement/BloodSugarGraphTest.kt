/*
 * Creates an account with a standIn HTTP call, signs it in, and saves two blood sugar readings
 * through the measurement sync repository before MeasurementActivity is started on that series.
 * The chart and timeline load asynchronously, so each check first waits with awaitUntil for the
 * BloodSugarFragment's view and then for the chart's data. The scatter chart is then read set by
 * set: each value is keyed by its data set's label, and the limit lines are read from the left
 * axis. The timeline rows come from the list adapter itself.
 */
package com.garvavia.measurement

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.github.mikephil.charting.charts.ScatterChart
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.BloodSugarFragment
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * The blood sugar graph of MeasurementActivity (mg/dl) under the real application: the readings kept on the
 * stand-in are the chart's points, each held against the unit's limits (63 to 126 mg/dl for a reading
 * without meal context): inside them a normal point, above them an abnormal one; below the chart, each is a row
 * of the timeline with its value and unit.
 */
@RunWith(RobolectricTestRunner::class)
class BloodSugarGraphTest : StandInTestBase() {
    /**
     * This is a getter, so each use casts the current application's generated component to
     * AppModule.
     */
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * Every reading is MANUAL, in [mg/dl], with subtype 146 and no metadata, taken hoursAgo before
     * now; only value and age differ.
     */
    private fun reading(value: String, hoursAgo: Long) = FitSession(
        ActivitySource.MANUAL, ZonedDateTime.now().minusHours(hoursAgo), "[mg/dl]",
        MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId.toLong(), value, 146, "", EmptyMetadata
    )

    /**
     * Walks the tree depth-first, each parent checked before its children. This finds the
     * ScatterChart wherever it sits inside the fragment's chart view.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    @Test
    fun eachReadingIsChartedAsNormalOrNotByTheUnitsLimitsAndListedInTheTimeline() {
        // The account must exist and be logged in before saving, since the repository works for
        // the signed-in session.
        standIn.call("POST", "/stand-in/accounts", """{"email":"sugar-graph@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("sugar-graph@example.org", "secret")
        // Runs the save to completion before the activity is built, so the graph's first load can
        // find both readings.
        runBlocking { AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(listOf(reading("110", 1), reading("180", 3))) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId)
        // setup() takes the activity through create, start, resume and visible in one call.
        val activity = Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is BloodSugarFragment && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BloodSugarFragment>().single()

        val chart = fragment.chart.all(ScatterChart::class.java).single()
        // A chart without data counts as 0 entries. The wait ends once the two readings appear, in
        // whatever sets they fall.
        awaitUntil { (chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) >= 2 }
        // Each set's label is mapped to its y values. For example, 110 lies within 63 to 126 and
        // lands in the normal set, while 180 lies above and lands in the not-normal set.
        val pointsBySet = chart.data.dataSets.associate { set -> set.label to (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        assertEquals(mapOf("unspecifiedNormalLevelEntries" to listOf(110f), "unspecifiedNotNormalLevelEntries" to listOf(180f)), pointsBySet)
        // The limit lines are sorted so the check doesn't rest on the order the chart added them.
        assertEquals(listOf(63f, 95.4f, 126f), chart.axisLeft.limitLines.map { it.limit }.sorted())

        val timeline = activity.findViewById<ListView>(R.id.decimal_value_recycler_view)!!
        // The rows as the list makes them (the test's screen shows only the first).
        val rows = (0 until timeline.adapter.count).map { timeline.adapter.getView(it, null, timeline) }
            .map { "${it.findViewById<TextView>(R.id.blood_sugar_value)!!.text} ${it.findViewById<TextView>(R.id.blood_sugar_unit)!!.text}" }
        // Sorted, because only the rows are checked here, not their order.
        assertEquals(listOf("110 mg/dl", "180 mg/dl"), rows.sorted())
    }
}
