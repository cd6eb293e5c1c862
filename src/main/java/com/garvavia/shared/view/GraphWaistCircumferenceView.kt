/*
 * Plots a record's waist circumference measurements as a line chart over a list of dates that
 * depends on the aggregation type. setViewData stores the record, rebuilds the date list and
 * styles the axes through updateChart. It then hands the measurements to setupData, which builds
 * chart entries on a background coroutine and applies them on the main thread. Changing
 * aggregationType replays setViewData with the stored record, while touchMode only restyles the
 * chart.
 */
package com.garvavia.shared.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor
import unnamed.AggregationType
import unnamed.DateValueFormatter
import unnamed.GraphDatesHelper
import unnamed.GraphWaistCircumferenceInjector
import unnamed.InjectableLinearLayout
import unnamed.LegendData
import unnamed.LineChartBinding
import unnamed.WaistCircumferenceRecord
import unnamed.WaistCircumferenceMeasurement
import unnamed.parseDate
import unnamed.prepareYAxis
import unnamed.setVisibleXRangeAndCenter
import unnamed.setupChipList
import unnamed.styleChart
import unnamed.styleXAxis
import unnamed.styleYAxisDefault

class GraphWaistCircumferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableLinearLayout(context, attrs, defStyleAttr) {

    /**
     * This block runs before the property initializers below, so injection happens before binding
     * is inflated; in edit mode graphDatesHelper stays uninitialized and setViewData would throw.
     */
    init {
        // Inject dependencies once, but not inside the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as GraphWaistCircumferenceInjector).inject(this)
        }
    }

    /**
     * SupervisorJob keeps one failed setup coroutine from cancelling the scope, so later setupData
     * calls can still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var setupJob: Job? = null
    private val axisTextColor by lazy { ContextCompat.getColor(context, R.color.bpm_textcolor) }
    private val lineColor by lazy { ContextCompat.getColor(context, R.color.bpm_graphlinecolor) }
    private val typeface: Typeface? by lazy { ResourcesCompat.getFont(getContext(), R.font.roboto_regular) }
    private val primaryColor by lazy { ContextCompat.getColor(context, R.color.bpm_primarycolor) }

    /**
     * Only restyles axes and interaction; the data set is left as it is.
     */
    var touchMode = false
        set(value) {
            field = value
            updateChart()
        }

    lateinit var graphDatesHelper: GraphDatesHelper
    private var viewData: WaistCircumferenceRecord? = null

    /**
     * Replaying setViewData rebuilds the date list for the new type and recomputes every entry
     * position; nothing happens until a record has been set.
     */
    var aggregationType = AggregationType.WEEKLY
        set(value) {
            field = value
            viewData?.let(::setViewData)
        }

    /**
     * Entry x positions are fractional indexes into this list.
     */
    private var dateList: List<Date> = listOf()

    private val binding = LineChartBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = LinearLayout.VERTICAL
    }

    private fun setupData(data: List<WaistCircumferenceMeasurement>) {
        // Cancelling the previous run keeps an older data set from being applied after a newer
        // one.
        setupJob?.cancel()
        // Snapshot on the calling thread, so the background work uses the values updateChart just
        // used even if the fields change meanwhile.
        val type = aggregationType
        val dates = dateList
        setupJob = scope.launch {
            val entries = ArrayList<Entry>()

            var waistCircumferenceFirst = -1.0
            data.forEach {
                // A result of -1f means the date lies outside the list; of several such
                // measurements, the last one in iteration order is kept.
                val x = graphDatesHelper.fractionalIndexOf(it.referenceDate.parseDate(), type, dates)
                if (x == -1f) {
                    waistCircumferenceFirst = it.value.toDouble()
                } else {
                    entries.add(Entry(x, it.value.toFloat()))
                }
            }

            // Sorted by x because the start-point step below reads entries[0] as the earliest
            // shown point.
            entries.sortWith(EntryXComparator())

            // A value outside the shown dates is averaged with the first point into a start point at x = 0
            if (waistCircumferenceFirst != -1.0 && entries.isNotEmpty())
                // For example, an outside value of 90 and an earliest shown value of 94 give a
                // start point of (0, 92); with no shown entry the outside value is dropped.
                entries.add(0, Entry(0f, ((waistCircumferenceFirst + entries[0].y) / 2).toFloat()))

            // Chart and legend are views, so they are touched only on the main thread.
            withContext(Dispatchers.Main) {
                binding.chart.configureChart(entries)
                binding.legend.setupChipList(
                    context,
                    listOf(
                        LegendData(
                            R.drawable.line_graph_legend,
                            R.string.waist_circumference
                        )
                    )
                )
                binding.chart.setVisibleXRangeAndCenter(visibleRange(type).first)
            }
        }
    }

    /** The visible width of the chart for [type], in x units, and its label count. */
    private fun visibleRange(type: AggregationType) = when (type) {
        // Each width exceeds its label count by a fraction, leaving room for the 0.1 padding
        // updateChart adds at the axis ends.
        AggregationType.DAILY -> 7.1f to 7
        AggregationType.WEEKLY -> 5.2f to 5
        AggregationType.MONTHLY -> 6.2f to 6
    }

    fun updateChart() {
        binding.chart.run {
            xAxis.run {
                valueFormatter = DateValueFormatter(aggregationType, dateList)
                styleXAxis(lineColor, axisTextColor, this@GraphWaistCircumferenceView.typeface)
            }
            // For 10 dates the axis spans -0.1 to 10.1, so points at the first and last index are
            // not clipped.
            xAxis.axisMaximum = dateList.size.toFloat() + 0.1f
            xAxis.axisMinimum = 0 - 0.1f

            val (range, labels) = visibleRange(aggregationType)

            setVisibleXRange(range, range)
            xAxis.setLabelCount(labels)
            // Scrolls to the right end so the latest dates are in view first.
            moveViewToX(xAxis.axisMaximum)

            axisLeft.run {
                prepareYAxis()
                styleYAxisDefault(lineColor, axisTextColor, this@GraphWaistCircumferenceView.typeface)
            }

            styleChart(touchMode)
        }
    }

    fun setViewData(viewData: WaistCircumferenceRecord) {
        binding.unit.text = viewData.unit.label
        this.viewData = viewData
        dateList = graphDatesHelper.buildDateList(aggregationType)
        updateChart()
        setupData(viewData.data)
    }

    /**
     * Builds the single data set and snaps the left axis bounds to a 5-unit grid around the
     * entries' y values, within 0 to 300.
     */
    private fun LineChart.configureChart(entries: ArrayList<Entry>) {
        val dataSet = LineDataSet(entries, "decimal").apply {
            lineWidth = 3f
            color = primaryColor
            circleRadius = 4f
            circleHoleColor = primaryColor
            setCircleColors(primaryColor)
            setDrawValues(false)
            axisDependency = YAxis.AxisDependency.LEFT
        }

        val lineData = LineData(dataSet)

        val left = axisLeft

        // Sentinels that any real y replaces; max starts at -1 so any non-negative value wins.
        var min = Float.MAX_VALUE
        var max = -1f
        entries.forEach {
            if (it.y < min) {
                min = it.y
            }

            if (it.y > max) {
                max = it.y
            }
        }
        // With no entry (every measurement lies before the shown dates) the bounds start from 0, not from the
        // sentinels.
        if (entries.isEmpty()) {
            min = 0f
            max = 0f
        }

        // Rounds min down to a multiple of 5: 83.4 / 5 = 16.68, floor 16, giving 80.
        min /= Y_AXIS_AG_INTERVAL
        min = floor(min) * Y_AXIS_AG_INTERVAL
        min = min.coerceAtLeast(0f)

        // Rounds max up to the next multiple of 5, adding a full step when it already is one: 97.2
        // gives ceil(19.44) = 20, so 100; 95 gives (95 + 5) / 5 = 20, also 100; no entries give 5.
        max = if (max % Y_AXIS_AG_INTERVAL == 0f) {
            ceil(((max + Y_AXIS_AG_INTERVAL) / Y_AXIS_AG_INTERVAL).toDouble()).toFloat()
        } else {
            ceil((max / Y_AXIS_AG_INTERVAL).toDouble()).toFloat()
        }

        max *= Y_AXIS_AG_INTERVAL
        max = max.coerceAtMost(300f)

        left.axisMinimum = min
        left.axisMaximum = max
        // Forcing 6 labels spreads them evenly from min to max, so 80 to 100 steps by 4.
        left.setLabelCount(6, true)

        data = lineData

        // Starts a 150 ms alpha animation on the chart after a 200 ms delay once the data is set.
        animate().alphaBy(1f).setDuration(150L).setStartDelay(200).start()
    }

    private companion object {
        /**
         * Step, in y-axis units, of the grid the axis bounds snap to.
         */
        const val Y_AXIS_AG_INTERVAL = 5
    }
}
