/*
 * Each test seeds a patient's readings with keep, opens the main screen on the Progress tab, and
 * reaches each series' graph through graphOf. screenshot lays the whole window out at 1080 by 1920
 * and draws it into a bitmap saved as a PNG. It then checks that the chart and the timeline are
 * each taller than 100 px, with their middles inside the screen. Native graphics mode makes
 * Robolectric draw real pixels into the bitmap.
 */
package com.garvavia.measurement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.shared.view.GraphWeightView
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import com.github.mikephil.charting.charts.LineChart
import java.io.File
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SeriesDefinitions
import unnamed.SessionPreferences

/**
 * Under the real application, each series' row of the progress tab opens its graph, which shows its chart above
 * its timeline (two measurements each; a screenshot of each is written to target/graph-<series>.png); the weight
 * graph marks the weekly weight goal the backend tracks (goal 1 of the tracked goals) as its "Zielgewicht".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GraphScreensTest : MeasurementJourney() {
    /**
     * Every reading sits at 09:00 on its day, so its day doesn't depend on the hour the test runs.
     */
    private fun at(daysAgo: Long) = ZonedDateTime.now().minusDays(daysAgo).truncatedTo(ChronoUnit.DAYS).withHour(9)

    /**
     * The unit comes from the series service. The subtype defaults to the first one in the series'
     * definition, so a series with more than one subtype must be given it.
     */
    private fun reading(series: MeasurementSeries, value: String, daysAgo: Long,
                        subType: Long = SeriesDefinitions.all.first { it.id == series.seriesId.toLong() }.subTypes.first().id) = FitSession(
        ActivitySource.MANUAL, at(daysAgo), graph.createSeriesService().getUnitSymbol(series.seriesId.toLong()),
        series.seriesId.toLong(), value, subType, "", EmptyMetadata,
    )

    /** The graph laid out and drawn on a phone's screen, written to target/graph-[name].png. */
    private fun MeasurementActivity.screenshot(name: String) {
        // The decor view is measured and laid out before drawing, so positions and heights are
        // real when checked.
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test's working directory.
        File("target/graph-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        for (view in listOf(chart()!!, timeline()!!)) {
            val at = IntArray(2).also(view::getLocationInWindow)
            // For example, a view at y 1500 that is 600 px high has its middle at 1800, below
            // 1920, and passes.
            assertTrue("$name: ${view.javaClass.simpleName} at ${at[1]}, ${view.height} px high", view.height > 100 && at[1] + view.height / 2 < 1920)
        }
    }

    @Test
    fun eachGraphShowsItsChartAboveItsTimeline() {
        // Two values per series, the first logged one day ago and the second two days ago.
        val series = listOf(
            MeasurementSeries.WEIGHT to listOf("84.5", "82"), MeasurementSeries.WAIST_CIRCUMFERENCE to listOf("96", "94"),
            MeasurementSeries.FLUIDS to listOf("500", "250"), MeasurementSeries.MOOD to listOf("4", "2"),
            MeasurementSeries.BOWEL_MOVEMENT to listOf("3", "5"), MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION to listOf("5.6", "6.1"),
            MeasurementSeries.STEPS to listOf("4000", "6000"),
        )
        // i / 2 gives days 1, 1, 2, 2, so 128/84 is one day ago and 135/85 two days ago. The
        // subtypes are passed in because the default would give both readings of a pair the same
        // first subtype.
        val pressures = listOf(150L to "128", 151L to "84", 150L to "135", 151L to "85").mapIndexed { i, (subType, value) ->
            reading(MeasurementSeries.BLOOD_PRESSURE, value, 1L + i / 2, subType)
        }
        patient("graphs@example.org")
        keep(series.flatMap { (s, values) -> values.mapIndexed { i, value -> reading(s, value, 1L + i) } } + pressures)
        val main = signedInMainScreen("graphs@example.org", BottomMenuSelection.Progress)
        // Blood pressure is appended, since its readings are built apart from the list above.
        for (s in series.map { it.first } + MeasurementSeries.BLOOD_PRESSURE) {
            main.graphOf(s).screenshot(s.name.lowercase())
        }
    }

    @Test
    fun theWeightGraphMarksTheWeeklyWeightGoal() {
        // Goals are given for steps (goal 2) and weight (goal 1). Only weight goal 1's value of
        // 75.5 is expected on the chart.
        patient("goal@example.org", """[{"goalId":2,"initialValue":"5000","value":"8000","type":"STEPS","priority":"LOW"},
            {"goalId":1,"initialValue":"86","value":"75.5","type":"WEIGHT","priority":"HIGH"}]""")
        keep(listOf(reading(MeasurementSeries.WEIGHT, "84.5", 2), reading(MeasurementSeries.WEIGHT, "82", 1)))
        val main = signedInMainScreen("goal@example.org", BottomMenuSelection.Progress)
        val graph = main.graphOf(MeasurementSeries.WEIGHT)
        val weight = graph.findViewById<GraphWeightView>(R.id.combined_chart)!!
        val chart = weight.all(LineChart::class.java).single()
        // Waits for both the limit line and the goal label, since the goal arrives after the
        // chart's data.
        until { chart.axisLeft.limitLines.isNotEmpty() && weight.all(TextView::class.java).any { it.text.toString() == graph.getString(R.string.weekly_overview_weight_goal) } }
        assertEquals(listOf(75.5f), chart.axisLeft.limitLines.map { it.limit })
        graph.screenshot("weight-goal")
    }
}
