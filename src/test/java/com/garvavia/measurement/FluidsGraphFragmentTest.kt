package com.garvavia.measurement

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.github.mikephil.charting.charts.BarChart
import java.time.LocalDate
import java.time.ZoneId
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
import unnamed.FluidsGraphFragment
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * The fluids graph of MeasurementActivity (the fluids series opened without starting its log): the
 * drinks kept on the stand-in are its timeline, one row each, and the chart has a bar a day of the
 * last 28 days, the day's drinks summed in litres. Under the real application.
 */
@RunWith(RobolectricTestRunner::class)
class FluidsGraphFragmentTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    private val repository get() = AppModule.provideMeasurementSyncRepository(graph)

    private fun drink(millilitres: String, daysAgo: Long) = FitSession(
        ActivitySource.MANUAL, LocalDate.now().minusDays(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()), "[ml]",
        MeasurementSeries.FLUIDS.seriesId.toLong(), millilitres, 0, "", EmptyMetadata,
    )

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theDrinksKeptAreTheTimelineAndTheDailyBars() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"fluids@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("fluids@example.org", "secret")
        runBlocking { repository.saveMeasurements(listOf(drink("250", 0), drink("500", 0), drink("1000", 1), drink("400", 40))) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.FLUIDS.seriesId)
        val controller = Robolectric.buildActivity(MeasurementActivity::class.java, intent).create().start().resume()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<FluidsGraphFragment>().single()

        val rows = fragment.view!!.findViewById<RecyclerView>(R.id.fluids_recycler_view)!!
        val chart = fragment.view!!.findViewById<BarChart>(R.id.fluids_bar_chart)!!
        fun bars() = chart.data?.dataSets?.single()?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }.orEmpty()
        waitFor { rows.adapter!!.itemCount == 4 && bars().any { it.y > 0f } }

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, 1080, 4000)
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals("Getränke", controller.get().findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        // Today's two drinks are one bar at the right end, yesterday's the bar before it; the drink
        // of 40 days ago is outside the 28 days.
        val bars = bars()
        assertEquals(28, bars.size)
        assertEquals(0.75f, bars.single { it.x == 27f }.y, 0.001f)
        assertEquals(1f, bars.single { it.x == 26f }.y, 0.001f)
        assertEquals(1.75f, bars.sumOf { it.y.toDouble() }.toFloat(), 0.001f)
        // The axis rises in half litres up to the highest day.
        assertEquals(1f, chart.axisLeft.axisMaximum, 0.001f)
    }
}
