/*
 * Plots mood measurements as a scatter chart with one colored dataset per mood type, and fills a
 * legend with the mood types that have points. setViewData rebuilds the date list for the current
 * aggregation type and restyles the axes, then starts a background job that places each
 * measurement on the x axis, groups the measurements by mood and builds the datasets. The job
 * hands its results to the main thread, which sets the chart data, animates the chart and replaces
 * the legend. Each new setup cancels the previous job, so only the latest data reaches the chart.
 */
package com.garvavia.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AggregationDates
import unnamed.AggregationType
import unnamed.ErrorLogger
import unnamed.GraphLegendData
import unnamed.GraphMoodViewBase
import unnamed.GraphMoodViewBinding
import unnamed.MoodData
import unnamed.MoodLevel
import unnamed.level
import unnamed.priority
import unnamed.MoodMeasurement
import unnamed.MoodType
import unnamed.SimpleLegendAdapter
import unnamed.resolveColor
import unnamed.setDateAxisFormatter
import unnamed.styleChart
import unnamed.styleXAxis
import unnamed.styleYAxis
import unnamed.toDate

/*
 * Class that controls the MoodGraph view layer.
 */
@AndroidEntryPoint
public class GraphMoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GraphMoodViewBase(context, attrs, defStyleAttr) {

    /**
     * Holds the last data passed to setViewData so a change of aggregationType can replay it;
     * while it is null, such a change rebuilds nothing.
     */
    private var viewData: MoodData? = null

    private val binding: GraphMoodViewBinding =
        GraphMoodViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * SupervisorJob keeps one failed setup job from cancelling the scope, and Dispatchers.Default
     * keeps the grouping work off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val axisTextColor by lazy { context.getColor(R.color.body_text_1) }
    private val lineColor by lazy { context.getColor(R.color.divider) }
    private val typeface by lazy { ResourcesCompat.getFont(this.context, R.font.inter_regular) }

    public var touchMode: Boolean = false
        set(value) {
            field = value
            // Only restyles the chart for the new touch setting; the plotted points stay as they
            // are.
            refreshChart()
        }

    public var aggregationType: AggregationType = AggregationType.WEEKLY
        set(value) {
            field = value
            // The rebuild runs asynchronously, so the alpha set below takes effect first, and the
            // job's main-thread block makes the chart visible again.
            viewData?.let { setViewData(it) }
            binding.chart.alpha = 0f
        }

    @Inject
    public lateinit var graphDatesHelper: AggregationDates

    /**
     * Dates along the x axis; the x value of each entry is a position measured against this list.
     */
    private var chartData: List<Long> = listOf()

    private var setupJob: Job? = null

    private fun setupData(data: List<MoodMeasurement>) {
        // Cancels the previous job so that older results cannot overwrite newer data.
        setupJob?.cancel()
        // Reads these values on the calling thread, so the background job works from one
        // consistent snapshot even if the properties change while it runs.
        val type = aggregationType
        val dates = chartData
        setupJob = scope.launch {
            val awfulValues = mutableListOf<Entry>()
            val badValues = mutableListOf<Entry>()
            val neutralValues = mutableListOf<Entry>()
            val goodValues = mutableListOf<Entry>()
            val greatValues = mutableListOf<Entry>()

            data.forEach { moodMeasurement ->
                val itemIndex =
                    graphDatesHelper.fractionalIndexOf(
                        moodMeasurement.referenceDate.toDate(),
                        type,
                        dates,
                    )

                val entryValue = moodMeasurement.value

                // The measurement value, truncated to Int, chooses the bucket, while y keeps the
                // value as a Float; values that match no mood type are logged and dropped.
                when (MoodType.fromValue(entryValue.toInt())) {
                    MoodType.AWFUL -> awfulValues.add(Entry(itemIndex, entryValue.toFloat()))
                    MoodType.BAD -> badValues.add(Entry(itemIndex, entryValue.toFloat()))
                    MoodType.NEUTRAL -> neutralValues.add(Entry(itemIndex, entryValue.toFloat()))
                    MoodType.GOOD -> goodValues.add(Entry(itemIndex, entryValue.toFloat()))
                    MoodType.GREAT -> greatValues.add(Entry(itemIndex, entryValue.toFloat()))
                    else -> ErrorLogger.log(IllegalArgumentException("Unknown mood type: $entryValue"))
                }
            }

            // Sort all lists by x position
            val sorter = EntryXComparator()
            // MPAndroidChart looks entries up by x and expects each dataset to be sorted by x.
            awfulValues.sortWith(sorter)
            badValues.sortWith(sorter)
            neutralValues.sortWith(sorter)
            goodValues.sortWith(sorter)
            greatValues.sortWith(sorter)

            // Build lookup map and filter entries that have at least one value
            val moodDataPairs = hashMapOf(
                MoodType.AWFUL to awfulValues,
                MoodType.BAD to badValues,
                MoodType.NEUTRAL to neutralValues,
                MoodType.GOOD to goodValues,
                MoodType.GREAT to greatValues,
            ).filter { it.value.isNotEmpty() }

            // Create legend data from the filtered mood data keys, in mood level priority order
            val legendData = moodDataPairs.keys.sortedBy { it.level.priority }.map { moodType ->
                when (moodType) {
                    MoodType.AWFUL -> GraphLegendData(
                        R.drawable.circle_legend_awful_mood,
                        R.string.awful
                    )

                    MoodType.BAD -> GraphLegendData(
                        R.drawable.circle_legend_bad_mood,
                        R.string.bad
                    )

                    MoodType.NEUTRAL -> GraphLegendData(
                        R.drawable.circle_legend_neutral_mood,
                        R.string.neutral
                    )

                    MoodType.GOOD -> GraphLegendData(
                        R.drawable.circle_legend_good_mood,
                        R.string.good
                    )

                    MoodType.GREAT -> GraphLegendData(
                        R.drawable.circle_legend_great_mood,
                        R.string.great
                    )
                }
            }

            // Datasets follow the map's iteration order, and the filter above guarantees that none
            // of them is empty.
            val scatterDataSets = moodDataPairs.map { (moodType, entries) ->
                ScatterDataSet(entries, moodType.name).apply {
                    // These are dataset-wide properties, reassigned for every entry. Within one
                    // bucket, every entry's y truncates to the same mood type, so each pass writes
                    // the same values.
                    entries.forEach { entry ->
                        val moodTypeValue = entry.y.toInt()
                        val moodType = requireNotNull(MoodType.fromValue(moodTypeValue))

                        val moodLevel = MoodLevel.fromMoodType(moodType)

                        // Calculate screen size in inches
                        val displayMetrics = context.resources.displayMetrics
                        val widthInches = displayMetrics.widthPixels / displayMetrics.densityDpi.toDouble()
                        val heightInches = displayMetrics.heightPixels / displayMetrics.densityDpi.toDouble()
                        // This is the screen diagonal in inches. For example, 1080x2340 pixels at
                        // 440 dpi gives 2.45 by 5.32 inches, which is a diagonal of about 5.86
                        // inches and selects 24f.
                        val screenSizeInches = sqrt(widthInches.pow(2) + heightInches.pow(2))

                        // The ranges share the bound 4.2, and `when` takes the first match, so a
                        // diagonal of exactly 4.2 selects 7f.
                        scatterShapeSize = when (screenSizeInches) {
                            in 0.0..4.2 -> 7f
                            in 4.2..4.5 -> 15f
                            else -> 24f
                        }

                        axisDependency = YAxis.AxisDependency.LEFT
                        setDrawValues(false)
                        setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                        color = context.resolveColor(moodLevel.graphDotColor)
                    }
                }
            }
            val data = ScatterData(scatterDataSets)

            // Views may only be changed on the main thread.
            withContext(Dispatchers.Main) {
                refreshChart()
                binding.chart.data = data
                // Forces exactly one label per date, replacing the count of 7 or 5 that
                // refreshChart has just set.
                binding.chart.xAxis.setLabelCount(chartData.size, true)
                binding.chart.invalidate()
                binding.chart.animateXY(500, 500)
                // Shown again: a change of the period hid it while its points were rebuilt.
                binding.chart.alpha = 1f
                // Each rebuild gets a new adapter, so no legend item from earlier data remains.
                SimpleLegendAdapter().let {
                    binding.legend.adapter = it
                    it.submitList(legendData.toList())
                }
            }
        }
    }

    public fun setViewData(mood: MoodData) {
        // The dates must be rebuilt first, because both refreshChart and setupData read chartData.
        chartData = graphDatesHelper.buildDateList(aggregationType)
        refreshChart()
        setupData(mood.data)
        viewData = mood
    }

    private fun refreshChart() {
        val chart = binding.chart
        val xAxis = chart.xAxis

        xAxis.setDateAxisFormatter(chartData)
        xAxis.styleXAxis(lineColor, axisTextColor, typeface)

        // The padding is given in x units on each side. For example, 7 dates give an axis from
        // -0.1 to 7.1, so the points at the edges are not clipped.
        chart.xAxis.axisMaximum = chartData.size + X_AXIS_PADDING_PERCENTAGE
        chart.xAxis.axisMinimum = 0 - X_AXIS_PADDING_PERCENTAGE
        chart.xAxis.setLabelCount(
            when (aggregationType) {
                // This count is only provisional while the points are being rebuilt, because the
                // setup job replaces it with the number of dates.
                AggregationType.DAILY -> 7
                else -> 5
            }
        )

        val leftAxis = chart.axisLeft
        leftAxis.styleYAxis(lineColor, axisTextColor, typeface, 0.85f, 5.2f, false)

        // Applies the touch setting last, after both axes have been styled.
        chart.styleChart(touchMode)
    }

    private companion object {

        const val DEFAULT_INDEX = 0

        const val X_AXIS_PADDING_PERCENTAGE = 0.1f
    }
}
