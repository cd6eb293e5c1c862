/*
 * Draws weight measurements as a line chart over a date axis built for the chosen aggregation,
 * with an optional horizontal target-weight line. setViewData stores the data, rebuilds dateList,
 * configures the axes through refreshChart, then calls setupData. setupData turns measurements
 * into chart entries on a background coroutine and passes them back on the main thread to
 * applyChartData, which picks the y-axis bounds and attaches the data. Changing aggregationType
 * reruns setViewData with the stored data, while changing touchMode only reconfigures the axes.
 * setupData reads dateList and aggregationType, so setViewData assigns dateList before launching
 * it.
 */
package com.garvavia.shared.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GraphDatesHelper
import unnamed.AggregationType
import unnamed.Fonts
import unnamed.GraphLegendData
import unnamed.HiltGraphWeightLayout
import unnamed.LineChartBinding
import unnamed.TimeAxisFormatter
import unnamed.WeightData
import unnamed.WeightMeasurement2
import unnamed.WeightUnitConverter
import unnamed.applyTouchMode
import unnamed.color
import unnamed.currentLocale
import unnamed.prepareAxis
import unnamed.setDefaultAxisFormatter
import unnamed.setVisibleXRangeAndCenter
import unnamed.setupChipList
import unnamed.styleAxis
import unnamed.toDate

@AndroidEntryPoint
class GraphWeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltGraphWeightLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var graphDatesHelper: GraphDatesHelper

    @Inject
    lateinit var unitConverter: WeightUnitConverter

    private val axisTextColor by lazy { context.color(R.attr.foreground80) }
    private val lineColor by lazy { context.color(R.attr.foreground40) }
    private val typeface: Typeface by lazy { Fonts.regular(context) }
    private val primaryColor by lazy { context.color(R.attr.accent_1) }

    init {
        orientation = VERTICAL
    }

    private val binding = LineChartBinding.inflate(LayoutInflater.from(context), this)
    var aggregationType: AggregationType = AggregationType.WEEKLY
        set(value) {
            field = value
            // Before any data is set, the new type is only stored; afterwards the whole pipeline
            // reruns so dateList and entry positions match the new aggregation.
            setViewData(weightData ?: return)
        }
    /**
     * With no weightData this yields -1, which hasTargetWeight reads as "no target".
     */
    private val targetWeight: Float get() = weightData?.anno ?: -1f
    val hasTargetWeight: Boolean get() = targetWeight != -1f
    private var dateList: List<Date> = emptyList()
    private var weightData: WeightData? = null
    var touchMode: Boolean = false
        set(value) {
            field = value
            refreshChart()
        }
    /**
     * SupervisorJob keeps the scope usable for later setupData launches if one launch fails;
     * Dispatchers.Default keeps unit conversion off the main thread.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun setupData(measures: List<WeightMeasurement2>) {
        scope.launch {
            var firstValue: Double = -1.0
            val values = ArrayList<Entry>()
            measures
                .forEach {
                    // The result is an x position within dateList; -1 is handled as a measurement
                    // lying before the shown dates, and each such one overwrites firstValue, so
                    // the last of them in list order is kept.
                    graphDatesHelper.fractionalIndexOf(
                        it.referenceDate.toDate(),
                        aggregationType,
                        dateList
                    ).let { date ->
                        val toFloat =
                            unitConverter.convert(it.value.toFloat(), it.unit)
                        if (date == -1f) {
                            firstValue = toFloat.toDouble()
                        } else {
                            values.add(Entry(date, toFloat))
                        }
                    }
                }
            // Sorting by x puts the earliest visible point at index 0, which the insertion below
            // relies on, and gives the line its left-to-right order.
            values.sortWith(EntryXComparator())
            // Start the line at x = 0 halfway between the last out-of-range value and the first visible one
            if (firstValue != -1.0 && values.isNotEmpty()) {
                // Example: last out-of-range weight 80 and first visible weight 84 give an entry
                // at (0, 82).
                val range = (firstValue + values[0].y) / 2.0
                values.add(0, Entry(0f, range.toFloat()))
            }
            // Chart, legend and layout updates run on the main thread.
            withContext(Dispatchers.Main) {
                applyChartData(this@GraphWeightView, binding.chart, values)
                // The goal chip appears only when a target weight exists, matching the limit line
                // drawn in refreshChart.
                val legendList = arrayOf(
                    GraphLegendData(
                        R.drawable.circle_legend_diastolic,
                        R.string.weight_main_screen_title
                    ),
                    if (!hasTargetWeight) null else GraphLegendData(
                        R.drawable.circle_legend_awful_mood,
                        R.string.weekly_overview_weight_goal
                    )
                ).filterNotNull()
                binding.legend.setupChipList(context, legendList)
                // These ranges repeat those in refreshChart and are applied again after new data
                // is attached.
                binding.chart.setVisibleXRangeAndCenter(
                    when (aggregationType) {
                        AggregationType.DAILY -> 7.1f
                        AggregationType.WEEKLY -> 5.2f
                        AggregationType.MONTHLY -> 6.2f
                    }
                )
            }
        }
    }

    fun refreshChart() {
        with(binding.chart) {
            xAxis.apply {
                valueFormatter = TimeAxisFormatter(aggregationType, dateList.map { it.time })
                setDefaultAxisFormatter(lineColor, axisTextColor, this@GraphWeightView.typeface)
            }
            // The axis spans 0.1 past both ends so points on the first and last index are not
            // clipped; 10 dates give an axis from -0.1 to 10.1.
            xAxis.axisMaximum = dateList.size + .1f
            xAxis.axisMinimum = -.1f

            // The visible range is a little wider than the label count, so that many whole steps
            // fit with small padding.
            val (visibleRange, labelCount) = when (aggregationType) {
                AggregationType.DAILY -> Pair(7.1f, 7)
                AggregationType.WEEKLY -> Pair(5.2f, 5)
                AggregationType.MONTHLY -> Pair(6.2f, 6)
            }
            setVisibleXRange(visibleRange, visibleRange)
            xAxis.labelCount = labelCount

            // Scrolls to the right end, so the latest dates show first.
            moveViewToX(xAxis.axisMaximum)
            axisLeft.apply {
                prepareAxis()
                if (hasTargetWeight) {
                    // Formats with at most two decimals and the locale's separator, so 72.5 can
                    // show as "72,5" in a locale that uses a comma.
                    val label = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(currentLocale()))
                        .format(targetWeight.toDouble())
                    addLimitLine(
                        LimitLine(targetWeight, label).apply {
                            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                            textColor = this@GraphWeightView.context.color(R.attr.accent_1)
                            lineColor = this@GraphWeightView.context.color(R.attr.accent_1)
                            lineWidth = 2f
                        }.also {
                            setDrawLimitLinesBehindData(true)
                        }
                    )
                }
            }
            axisLeft.styleAxis(lineColor, axisTextColor, this@GraphWeightView.typeface)
            applyTouchMode(touchMode)
        }
    }

    fun setViewData(weight: WeightData) {
        binding.unit.text = weight.unit.label
        this.weightData = weight
        dateList = graphDatesHelper.buildDateList(aggregationType)
        refreshChart()
        setupData(weight.measurements)
    }

    companion object {

        fun applyChartData(
            view: GraphWeightView,
            chart: LineChart,
            values: ArrayList<Entry>
        ) {
            val dataSet = LineDataSet(values, "decimal")
            dataSet.lineWidth = 3f
            dataSet.color = view.primaryColor
            dataSet.circleRadius = 4f
            dataSet.circleHoleColor = view.primaryColor
            dataSet.setCircleColors(view.primaryColor)
            dataSet.setDrawValues(false)
            dataSet.axisDependency = YAxis.AxisDependency.LEFT
            val lineData = LineData(dataSet)
            // The bounds are found in two passes; maxValue starts at -1, below any non-negative
            // weight.
            var minValue = Float.MAX_VALUE
            var maxValue = -1f
            values.forEach { if (it.y < minValue) minValue = it.y }
            values.forEach { if (it.y > maxValue) maxValue = it.y }
            // With no entry (every weight lies before the shown dates) the bounds start from 0, not from the sentinels.
            if (values.isEmpty()) { minValue = 0f; maxValue = 0f }
            // If every point lies above the target, the axis starts at the target so its line
            // stays visible; otherwise it starts at the minimum rounded down to a multiple of 5,
            // never below 0. A minimum of 73.4 with no target gives 70.
            val minAxisValue = when {
                view.hasTargetWeight && minValue > view.targetWeight -> view.targetWeight
                else -> (floor(minValue / 5) * 5).coerceAtLeast(0f)
            }
            // If every point is at or below the target, the target is the top; an exact multiple
            // of 5 gets one extra step so the top point is not on the edge (80 gives 85), and
            // otherwise the value rounds up (81.2 gives 85); both cases are capped at 500.
            val maxAxisValue = when {
                view.hasTargetWeight && maxValue <= view.targetWeight -> view.targetWeight
                maxValue % 5f == 0f -> (ceil((maxValue + 5f) / 5f) * 5f).coerceAtMost(500f)
                else -> (ceil(maxValue / 5) * 5f).coerceAtMost(500f)
            }
            chart.axisLeft.apply {
                // Forcing six labels spreads them evenly between the chosen minimum and maximum.
                setLabelCount(6, true)
                axisMinimum = minAxisValue
                axisMaximum = maxAxisValue
            }
            chart.data = lineData
            // alphaBy adds 1 to the current alpha over 150 ms, starting after a 200 ms delay.
            chart.animate()
                .alphaBy(1f)
                .setDuration(150)
                .setStartDelay(200)
                .start()
        }
    }
}
