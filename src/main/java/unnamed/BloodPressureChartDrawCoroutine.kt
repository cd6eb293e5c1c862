/*
 * Fills and shows the blood pressure chart of a GraphBloodPressureView as a coroutine body. p gets
 * a fresh instance from r and runs u. u puts two scatter sets and a candle set into one
 * CombinedData and fits the left axis around the scatter values. It then assigns the data, fades
 * the chart in and fills the legend chips. Nothing in u suspends, so drawing completes within one
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBloodPressureView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata

@Suppress("UNCHECKED_CAST")
@DebugMetadata(c = "com.garvavia.shared.view.GraphBloodPressureView\$drawData\$2", f = "GraphBloodPressureView.kt", l = [], m = "invokeSuspend")
class BloodPressureChartDrawCoroutine(
    @JvmField val `$itemView`: GraphBloodPressureView,
    continuation: Continuation<in BloodPressureChartDrawCoroutine>?
) : hl2(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun p(p1: Any?, p2: Any?): Any? {
        // p2 is the completion and p1 the value that r ignores, so each invocation runs on a new
        // instance bound to the same view.
        return (r(p2 as Continuation<*>, p1) as BloodPressureChartDrawCoroutine).u(Unit)
    }

    override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
        return BloodPressureChartDrawCoroutine(`$itemView`, completion as Continuation<in BloodPressureChartDrawCoroutine>)
    }

    override fun u(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        val combinedData = CombinedData()
        val own = this.`$itemView`

        val scatterData = ScatterData()

        val systolicDataSet: ScatterDataSet = ScatterDataSet(own.lowEntries, "systolic")
        systolicDataSet.setShapeRenderer(DrawableShapeRenderer(own.context, R.drawable.circle_accent1_5dp))
        systolicDataSet.scatterShapeSize = 20.0f
        systolicDataSet.axisDependency = YAxis.AxisDependency.LEFT
        scatterData.addDataSet(systolicDataSet)

        val diastolicDataSet = ScatterDataSet(own.highEntries, "diastolic")
        diastolicDataSet.setShapeRenderer(DrawableShapeRenderer(own.context, R.drawable.circle_legend_diastolic))
        diastolicDataSet.scatterShapeSize = 20.0f
        diastolicDataSet.axisDependency = YAxis.AxisDependency.LEFT
        scatterData.addDataSet(diastolicDataSet)
        scatterData.setDrawValues(false)

        combinedData.setData(scatterData)

        val candleData = CandleData()

        val candleDataSet = CandleDataSet(own.candleEntries, "candle")
        candleDataSet.shadowWidth = 6.0f
        candleDataSet.shadowColor = ColorResolver.resolve(own.context, R.attr.neutral_2)
        candleDataSet.axisDependency = YAxis.AxisDependency.LEFT
        candleData.addDataSet(candleDataSet)
        candleData.setDrawValues(false)

        combinedData.setData(candleData)

        // Only the scatter sets feed the axis range; candle entries are not looked at when bounds
        // are chosen.
        val dataLowRange = combinedData.scatterData.yMin
        val dataHighRange = combinedData.scatterData.yMax

        // Rounds up to the next multiple of ten and adds ten even when already on one: a maximum
        // of 148.0 gives 150, and 150.0 gives 160.
        val highRange = (dataHighRange.toInt() / 10 + 1) * 10

        // Drops one decade below the truncated minimum: 62.4 becomes 62, giving (6 - 1) * 10 = 50.
        val lowRange = (dataLowRange.toInt() / 10 - 1) * 10
        // widen the axis in steps of 10 per interval (six intervals) until the maximum fits
        var step = 10
        // Traced with low 50 and high 150: step 10 gives 110, which is too small, then step 20
        // gives 170, so the axis spans 50 to 170.
        var highRangeCalculated: Int = step * 6 + lowRange
        while (highRange > highRangeCalculated) {
            step += 10
            highRangeCalculated = step * 6 + lowRange
        }

        val lowRange2 = lowRange.toFloat()
        val highRange2 = highRangeCalculated.toFloat()

        val viewBinding = own.binding
        val chart = viewBinding.combinedChart

        val yAxis = chart.axisLeft
        yAxis.axisMaximum = highRange2
        yAxis.axisMinimum = lowRange2

        chart.data = combinedData
        // alphaBy(1) adds one to the chart's alpha over 150 ms after a 200 ms delay, so a chart
        // starting at alpha 0 ends fully visible.
        chart.animate().alphaBy(1.0f).setDuration(150).setStartDelay(200).start()
        ChartStyling.setVisibleXRangeAndCenter(chart, 7.0f)
        ChartStyling.setupChipList(
            viewBinding.legendList,
            own.context, listOf(
                GraphLegendData(R.drawable.circle_accent1_5dp, R.string.systolic),
                GraphLegendData(R.drawable.circle_legend_diastolic, R.string.diastolic)
            )
        )
        return Unit
    }
}
