package com.garvavia.shared.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.testing.ViewComponentContext
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.Entry
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivitySource
import unnamed.BowelMovement
import unnamed.BowelMovementRecord
import unnamed.RawMeasurement

/**
 * The bowel movement graph of the last 16 weeks: a reading before the shown weeks is not plotted but
 * blended with the first shown one into a point at the start; the Bristol band is marked by its limits.
 */
@RunWith(RobolectricTestRunner::class)
class GraphBowelMovementViewTest {

    private fun reading(id: Long, at: ZonedDateTime, type: String) = BowelMovement(
        id, 0L, "", at, at, ActivitySource.MANUAL, type,
        RawMeasurement(id, 0L, null, "", at.toString(), "MANUAL", 0L, null, type, "", null, emptyList()),
    )

    private fun show(vararg readings: BowelMovement): ScatterChart {
        val view = GraphBowelMovementView(ViewComponentContext(ApplicationProvider.getApplicationContext<Context>()))
        view.setViewData(BowelMovementRecord(readings.toList()))
        val chart = view.findViewById<ScatterChart>(R.id.chart)!!
        // The entries are built on the IO dispatcher and handed to the chart on the main looper.
        val until = System.currentTimeMillis() + 2000
        while (chart.data == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return chart
    }

    private fun ScatterChart.entries(): List<Entry> = data!!.dataSets.single().let { set ->
        (0 until set.entryCount).map { set.getEntryForIndex(it) }
    }

    @Test
    fun anEarlierReadingIsBlendedIntoTheFirstPointAndTheRestStayInOrder() {
        val now = ZonedDateTime.now()
        val chart = show(
            reading(3, now, "2"),
            reading(1, now.minusWeeks(20), "3"),
            reading(2, now.minusWeeks(15), "5"),
        )
        val entries = chart.entries()
        assertEquals(listOf(4f, 5f, 2f), entries.map { it.y })
        assertEquals(0f, entries[0].x)
        assertTrue(entries[1].x in 0f..1f)
        assertTrue(entries[2].x in 15f..16f)

        assertEquals(16.1f, chart.xAxis.axisMaximum, 0.001f)
        assertEquals(-0.1f, chart.xAxis.axisMinimum, 0.001f)
        assertEquals(listOf(2.5f, 4f), chart.axisLeft.limitLines.map { it.limit })
    }

    @Test
    fun readingsOnlyBeforeTheShownWeeksLeaveTheChartEmpty() {
        val chart = show(reading(1, ZonedDateTime.now().minusWeeks(20), "3"))
        assertNull(chart.data)
    }
}
