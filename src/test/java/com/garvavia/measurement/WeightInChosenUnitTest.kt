/*
 * Stores one weight of 82.4 kg, then opens the weight graph once for each weight unit written to
 * the preferences: lb, st and kg. Each time, it reads the single timeline value, and for lb also
 * the chart point. weightsShownIn writes the unit first and then builds a new activity, so each
 * screen reads the unit just set. The finally block writes kg back because the preference storage
 * outlives the test.
 */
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
import com.garvavia.testing.until
import com.github.mikephil.charting.charts.LineChart
import java.text.NumberFormat
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.AppModule
import unnamed.MeasurementSeries
import unnamed.PreferenceKey
import unnamed.SessionPreferences
import unnamed.WeightGraphFragment
import unnamed.preferences

/**
 * Under the real application, a weight logged in kg and read in the unit the user chose, which the backend answers it
 * in: the weight graph's timeline and chart in lb, its timeline in st (from lb), and in kg.
 */
@RunWith(RobolectricTestRunner::class)
class WeightInChosenUnitTest : StandInTestBase() {
    /**
     * Recomputed on every access from the application's generated component.
     */
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /**
     * Unlike a ViewGroup-only walk, this includes the receiver itself when it matches, followed by
     * all its descendants depth-first.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    @Test
    fun aWeightLoggedInKilogramsShowsInPoundsAndStones() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"units@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("units@example.org", "secret")
        val repository = AppModule.provideMeasurementSyncRepository(graph)
        // The weight is one hour old and is stored with the unit [kg].
        runBlocking { repository.addMeasurement(MeasurementSeries.WEIGHT.seriesId, LocalDateTime.now().minusHours(1), value = "82.4", unit = "[kg]") }
        val storage = graph.createDataStorage().preferences
        try {
            // Returns the timeline values parsed as numbers, together with the chart. It waits for
            // exactly one row and one chart entry so that it reads the screen only after data has
            // loaded.
            fun weightsShownIn(unit: String): Pair<List<Double>, LineChart> {
                storage.putString(PreferenceKey.WEIGHT_UNIT_KEY.key, unit)
                val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
                    .putExtra("seriesId", MeasurementSeries.WEIGHT.seriesId)
                val activity = Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
                val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WeightGraphFragment>().single()
                val rows = fragment.requireView().findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
                // It lays out the rows so the RecyclerView creates their views. The values are
                // parsed with the default-locale NumberFormat, which reads the decimal separator
                // the screen uses.
                fun shown(): List<Double> {
                    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                    rows.layout(0, 0, 1080, 4000)
                    return rows.all(TextView::class.java).filter { it.id == R.id.timeline_value }.map { NumberFormat.getInstance().parse(it.text.toString())!!.toDouble() }
                }
                until { shown().size == 1 }
                val chart = fragment.chart.all(LineChart::class.java).single()
                until { (chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) == 1 }
                return shown() to chart
            }
            val (pounds, chart) = weightsShownIn("lb")
            // 82.4 kg × 2.20462 ≈ 181.66 lb, hence 181.7 within 0.05, the same value for the
            // timeline and the chart.
            assertEquals(181.7, pounds.single(), 0.05)
            assertEquals(181.7f, chart.data.dataSets.single().getEntryForIndex(0).y, 0.05f)
            // The stones are derived from pounds: 181.66 / 14 ≈ 12.976, hence 12.98 within 0.005.
            assertEquals(12.98, weightsShownIn("st").first.single(), 0.005)
            // Read in kg, it is answered as kept, in the unit the app takes as kilograms.
            assertEquals(82.4, weightsShownIn("kg").first.single(), 0.005)
            // None of the three units may log "Unexpected weight unit".
            assertTrue(ShadowLog.getLogs().none { "Unexpected weight unit" in it.msg.orEmpty() })
        } finally {
            // The storage outlives the test: later tests read the unit too.
            storage.putString(PreferenceKey.WEIGHT_UNIT_KEY.key, "kg")
        }
    }
}
