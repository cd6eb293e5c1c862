/*
 * Applies one MPAndroidChart look to bar and line charts. It sets value formatters, the visible x
 * range and scroll position, the chart-wide touch, zoom, padding and renderer options, the x and y
 * axis styling, and a Flexbox chip list for the legend. Several methods take an Int whose single
 * bits switch options. setVisibleXRangeAndCenter reads the x axis maximum, so its scroll target
 * depends on the maximum that styleXAxis set or reset earlier.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.google.android.flexbox.FlexboxLayoutManager
import com.garvavia.ui.graphUi.CustomScatterChart

object ChartStyling {
    @JvmStatic
    fun setDateAxisFormatter(xAxis: XAxis, dateList: List<Long>) {
        xAxis.setValueFormatter(ChartDateAxisFormatter(dateList))
    }

    @JvmStatic
    fun setDefaultAxisFormatter(yAxis: YAxis) {
        yAxis.setValueFormatter(DefaultAxisFormatter())
    }

    /**
     * Fixes the visible width to exactly range x units and scrolls toward the x axis maximum.
     * Chart types not named in the when, such as bar charts, are left untouched.
     */
    @JvmStatic
    fun <T : BarLineChartBase<*>> setVisibleXRangeAndCenter(chart: T, range: Float) {
        when (chart) {
            is LineChart, is CombinedChart, is CustomScatterChart -> {
                chart.setVisibleXRange(range, range)
                chart.moveViewToX(chart.xAxis.axisMaximum)
            }
            is ScatterChart -> {
                chart.setVisibleXRange(range, range)
                // Besides moving to the x maximum, this also moves the view to y = 3 on the left
                // axis.
                chart.moveViewTo(chart.xAxis.axisMaximum, 3f, AxisDependency.LEFT)
            }
        }
    }

    /**
     * Reads bits of paddings. Bit 2 enables the svg mode of the renderer, bit 4 zeroes the left
     * offset and bit 8 zeroes the right offset; otherwise each side gets 20. For example, paddings
     * = 6 gives hasSvg true, left 0 and right 20, and the bottom is always 16. Touch and drag both
     * follow moveToLatest, and zooming is always off.
     */
    @JvmStatic
    fun styleChart(
        barLineChartBase: BarLineChartBase<*>,
        moveToLatest: Boolean,
        paddings: Int
    ) {
        val hasSvg = (paddings and 2) != 0
        val defaultPadding = if ((paddings and 4) != 0) 0f else 20f
        val rightPadding = if ((paddings and 8) != 0) 0f else 20f
        val svgPadding = 16f
        barLineChartBase.setExtraOffsets(defaultPadding, 0f, rightPadding, svgPadding)
        // always hide the right axis
        barLineChartBase.axisRight.isEnabled = false
        barLineChartBase.description.isEnabled = false
        barLineChartBase.legend.isEnabled = false
        barLineChartBase.setDoubleTapToZoomEnabled(false)
        barLineChartBase.isDragXEnabled = moveToLatest
        barLineChartBase.setTouchEnabled(moveToLatest)
        barLineChartBase.setPinchZoom(false)
        barLineChartBase.setScaleEnabled(false)
        // The renderer uses the left axis transformer, so x label positions follow the left axis
        // scaling.
        barLineChartBase.setXAxisRenderer(
            BoundedXAxisRenderer(
                viewPortHandler = barLineChartBase.viewPortHandler,
                xAxis = barLineChartBase.xAxis,
                trans = barLineChartBase.getTransformer(AxisDependency.LEFT),
                hasSvg,
            )
        )
    }

    @JvmStatic
    fun setupChipList(
        chipRecyclerView: RecyclerView,
        context: Context,
        legendItems: List<GraphLegendData>
    ) {
        // Nested scrolling is turned off so the chip list does not scroll on its own inside a
        // scrolling parent.
        chipRecyclerView.isNestedScrollingEnabled = false

        // Setup the Flexbox Layout Manager
        val layoutManager = FlexboxLayoutManager(context).apply {
            g1(1)
            f1(0)
            e1(4)
        }

        chipRecyclerView.layoutManager = layoutManager
        chipRecyclerView.adapter = GraphLegendAdapter(legendItems)
    }

    // Bit 8 of flags turns the axis line on, bit 0x20 replaces padding with 16.
    @JvmStatic
    fun styleXAxis(
        xAxis: XAxis,
        gridColor: Int,
        textColor: Int,
        font: Typeface?,
        padding: Float?,
        flags: Int
    ) {
        val drawAxisLine = (flags and 8) != 0
        // The padding argument becomes the axis maximum. With bit 0x20 set and padding 5f, the
        // maximum is 16. With the bit clear and padding null, the maximum is reset and computed
        // from the data again. For example, flags = 0x28 draws the axis line and sets the maximum
        // to 16.
        val maximum = if ((flags and 0x20) != 0) 16f else padding
        xAxis.position = XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.textColor = textColor
        xAxis.axisLineColor = gridColor
        xAxis.setDrawAxisLine(drawAxisLine)
        xAxis.setDrawGridLines(false)
        xAxis.setTypeface(font)
        xAxis.labelCount = 7
        // Granularity 1 keeps the labels on whole x steps, so the 7 requested labels cannot fall
        // between x values.
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.axisLineWidth = 2f
        xAxis.gridLineWidth = 1f
        if (maximum != null) {
            xAxis.axisMaximum = maximum
        } else {
            xAxis.resetAxisMaximum()
        }

        // The minimum is always pinned to 0, whatever the flags.
        xAxis.axisMinimum = 0f
    }

    @JvmStatic
    fun styleYAxis(
        yAxis: YAxis,
        gridColor: Int,
        textColor: Int,
        font: Typeface?,
        min: Float,
        max: Float,
        drawLabels: Boolean,
        labelCount: Int
    ) {
        yAxis.position = YAxisLabelPosition.OUTSIDE_CHART
        yAxis.textSize = 12f
        yAxis.textColor = textColor
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(true)
        yAxis.setDrawLabels(drawLabels)
        yAxis.gridColor = gridColor
        yAxis.gridLineWidth = 1f
        yAxis.typeface = font
        yAxis.labelCount = labelCount
        // Any earlier fixed bounds are cleared, then the range is pinned to exactly [min, max].
        yAxis.resetAxisMinimum()
        yAxis.resetAxisMaximum()
        yAxis.axisMaximum = max
        yAxis.axisMinimum = min
    }

    @JvmStatic
    fun styleYAxisDefault(yAxis: YAxis, gridColor: Int, textColor: Int, font: Typeface?) {
        // Fixes the range at 0 to 7.3 with 6 labels drawn.
        styleYAxis(yAxis, gridColor, textColor, font, 0f, 7.3f, true, 6)
    }
}
