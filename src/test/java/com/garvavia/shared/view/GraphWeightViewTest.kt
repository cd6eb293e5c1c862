package com.garvavia.shared.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.testing.ViewComponentContext
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivitySource
import unnamed.AggregationType
import unnamed.BodyMetricsSource
import unnamed.DefaultWeightUnit
import unnamed.Kilograms
import unnamed.RawMeasurement
import unnamed.TextDisplayBase
import unnamed.WeightData
import unnamed.WeightMeasurement2
import unnamed.WeightUnitConverter

/**
 * The weight graph of the last 16 weeks: weights are shown in the unit the user chose, a weight before the
 * shown weeks is blended into the first point, and the axis runs over whole fives, down to a target weight
 * below the weights (marked by a line) and with room above a top weight that is itself a multiple of five;
 * by day the chart shows seven days at once, by month six months.
 */
@RunWith(RobolectricTestRunner::class)
class GraphWeightViewTest {

    private fun weight(id: Long, at: ZonedDateTime, value: String, unit: TextDisplayBase) = WeightMeasurement2(
        id, 0L, "", at, at, ActivitySource.MANUAL, value, false, unit,
        RawMeasurement(id, 0L, null, "", at.toString(), "MANUAL", 0L, null, value, unit.label, null, emptyList()),
    )

    private fun show(data: WeightData, preferred: TextDisplayBase = Kilograms, period: AggregationType = AggregationType.WEEKLY): LineChart {
        val view = GraphWeightView(ViewComponentContext(ApplicationProvider.getApplicationContext<Context>()))
        view.unitConverter = WeightUnitConverter(object : BodyMetricsSource {
            override val preferredUnit = preferred
        })
        view.aggregationType = period
        view.setViewData(data)
        val chart = view.findViewById<LineChart>(R.id.chart)!!
        // The entries are built on a background dispatcher and handed to the chart on the main looper.
        val until = System.currentTimeMillis() + 5000
        while (chart.data == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return chart
    }

    private fun LineChart.ys(): List<Float> = data!!.dataSets.single().let { set ->
        (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    @Test
    fun weightsAreConvertedBlendedAndTheAxisReachesDownToTheTarget() {
        val now = ZonedDateTime.now()
        val chart = show(
            WeightData(
                listOf(
                    weight(3, now, "72.5", Kilograms),
                    weight(1, now.minusWeeks(20), "80", Kilograms),
                    weight(2, now.minusWeeks(10), "165.347", DefaultWeightUnit),
                ),
                Kilograms,
                anno = 70f,
            ),
        )
        val ys = chart.ys()
        assertEquals(3, ys.size)
        // 165.347 lb are 75 kg; the weight of 20 weeks ago and the first shown one give the first point.
        assertEquals(77.5f, ys[0], 0.01f)
        assertEquals(75f, ys[1], 0.01f)
        assertEquals(72.5f, ys[2], 0.01f)
        assertEquals(70f, chart.axisLeft.axisMinimum)
        assertEquals(80f, chart.axisLeft.axisMaximum)
        assertEquals(listOf(70f), chart.axisLeft.limitLines.map { it.limit })
        assertEquals("70", chart.axisLeft.limitLines.single().label)
    }

    @Test
    fun withoutATargetTheAxisRoundsToFivesWithRoomAboveAMultipleOfFive() {
        val now = ZonedDateTime.now()
        val chart = show(
            WeightData(listOf(weight(1, now.minusWeeks(3), "81", Kilograms), weight(2, now, "85", Kilograms)), Kilograms),
        )
        assertEquals(listOf(81f, 85f), chart.ys())
        assertEquals(80f, chart.axisLeft.axisMinimum)
        assertEquals(90f, chart.axisLeft.axisMaximum)
        assertTrue(chart.axisLeft.limitLines.isEmpty())
    }

    @Test
    fun withOnlyAWeightBeforeTheShownWeeksAndNoTargetTheAxisRunsFromZeroToFive() {
        val chart = show(WeightData(listOf(weight(1, ZonedDateTime.now().minusWeeks(20), "80", Kilograms)), Kilograms))
        assertEquals(0, chart.data!!.entryCount)
        assertEquals(0f, chart.axisLeft.axisMinimum)
        assertEquals(5f, chart.axisLeft.axisMaximum)
    }

    @Test
    fun kilogramsAreShownInPoundsWhenPoundsAreChosen() {
        val chart = show(
            WeightData(listOf(weight(1, ZonedDateTime.now(), "80", Kilograms)), DefaultWeightUnit),
            preferred = DefaultWeightUnit,
        )
        assertEquals(176.37f, chart.ys().single(), 0.01f)
    }

    @Test
    fun byDayTheChartShowsItsSevenDaysAndByMonthItsSixMonths() {
        for ((period, width) in listOf(AggregationType.DAILY to 7.1f, AggregationType.MONTHLY to 6.2f)) {
            val chart = show(WeightData(listOf(weight(1, ZonedDateTime.now(), "80", Kilograms)), Kilograms), period = period)
            chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            chart.layout(0, 0, 1080, 600)
            chart.draw(Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)))
            // The x units across the drawn content: its width over the pixels of one unit.
            val left = chart.getTransformer(YAxis.AxisDependency.LEFT)
            assertEquals(period.name, width, chart.viewPortHandler.contentWidth() / (left.pixelX(1f) - left.pixelX(0f)), 0.01f)
        }
    }
}
