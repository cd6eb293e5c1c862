package com.garvavia.measurement

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.github.mikephil.charting.charts.LineChart
import java.text.NumberFormat
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.LogWeightFragment
import unnamed.MeasurementSeries
import unnamed.SessionPreferences
import unnamed.UpdateMeasurement3
import unnamed.WeightGraphFragment

/**
 * The weight graph of MeasurementActivity (a weight series opened without starting its log): the
 * weights kept on the stand-in are its timeline, one row each, a row telling the change since the
 * weight before it, and the points of its chart. Under the real application: the activity, the screen and its chart view
 * get what the program's graph gives them.
 */
@RunWith(RobolectricTestRunner::class)
class WeightGraphFragmentTest : StandInTestBase() {
    // The program's graph, as the application builds it.
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    private val repository get() = AppModule.provideMeasurementSyncRepository(graph)

    private fun weight(value: String, at: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), "kg", MeasurementSeries.WEIGHT.seriesId.toLong(), value, 0, "", EmptyMetadata)

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    @Test
    fun theWeightsKeptAreTheTimelineAndTheChart() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"graph@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("graph@example.org", "secret")
        runBlocking {
            repository.saveMeasurements(listOf(weight("84.5", "2026-12-01T07:30:00Z"), weight("82", "2026-12-08T07:30:00Z")))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.WEIGHT.seriesId)
        val controller = Robolectric.buildActivity(MeasurementActivity::class.java, intent).create().start().resume()
        // The chart view's collaborators come from the activity's view component.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<WeightGraphFragment>().single()

        val rows = fragment.view!!.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, 1080, 4000)

        val values = rows.all(TextView::class.java).filter { it.id == R.id.timeline_value }.map { it.text.toString() }
        val details = rows.all(TextView::class.java).filter { it.id == R.id.timeline_detail && it.visibility == View.VISIBLE }
            .map { it.text.toString() }
        // In the app's locale (its language sets the default).
        val number = NumberFormat.getInstance()
        assertEquals(setOf(number.format(84.5), "82"), values.toSet())
        // Each row but the oldest tells the change since the weight before it.
        assertEquals(listOf(if (values.first() == "82") "${number.format(-2.5)} kg" else "${number.format(2.5)} kg"), details)

        val chartDeadline = System.currentTimeMillis() + 10_000
        val chart = fragment.chart.all(LineChart::class.java).single()
        while ((chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) < 2 && System.currentTimeMillis() < chartDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(82f, 84.5f), chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.sorted())

        // A tap on a row opens the weight's log with that entry to edit.
        rows.findContainingItemView(rows.all(TextView::class.java).first { it.id == R.id.timeline_value && it.text == "82" })!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val log = controller.get().supportFragmentManager.fragments.filterIsInstance<LogWeightFragment>().single()
        val opened = log.requireArguments().getSerializable("seriesMeasurementEntryForEdit") as UpdateMeasurement3
        assertEquals("82" to MeasurementSeries.WEIGHT.seriesId, opened.valueStr to opened.seriesId)
    }
}
