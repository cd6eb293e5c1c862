/*
 * Draws blood glucose readings as a scatter chart over an hourly time axis, with each point shaped
 * by its meal context and coloured by whether it falls inside configured limits. setViewData
 * stores the series and builds a marker view, then calls refreshChart and setupData in that order.
 * refreshChart rebuilds the shared labels list of hour timestamps and styles the axes. setupData
 * then uses each label's index as a reading's x value and builds the datasets, limit lines and
 * legend chips. Because setupData reads labels, it must run after refreshChart; changing touchMode
 * repeats both steps.
 */
package com.garvavia.shared.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater

import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.garvavia.diga.R

import com.github.mikephil.charting.utils.EntryXComparator
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar

import javax.inject.Inject

import kotlin.math.pow
import kotlin.math.sqrt

import unnamed.AggregationDates
import unnamed.BaseGraphView
import unnamed.BloodGlucose
import unnamed.BloodGlucoseEntry
import unnamed.CalendarUtils
import unnamed.ChartMarkerView
import unnamed.ChartStyling
import unnamed.DateAxisFormatter
import unnamed.DateTimeHelperContract
import unnamed.DefaultAxisFormatter
import unnamed.DrawableShapeRenderer
import unnamed.GlucoseSeries
import unnamed.GlucoseViewInjector
import unnamed.GraphBloodGlucoseBinding
import unnamed.GraphLegendData
import unnamed.LabelRanges
import unnamed.MassConcentrationUnit
import unnamed.MealType
import unnamed.RangeType
import unnamed.SubstanceAmountUnit
import unnamed.TagType
import unnamed.toDate

/**
 * Holds the current series and the limits derived from it, so the chart can be rebuilt whenever
 * touchMode changes.
 */
class GraphBloodGlucoseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseGraphView(context, attrs, 0) {

    /**
     * Epoch milliseconds of each hour shown on the x axis; a label's position in this list is the
     * x value of points at that hour.
     */
    private val labels = mutableListOf<Long>()
    private var bloodGlucose: GlucoseSeries? = null
    private val binding: GraphBloodGlucoseBinding
    /**
     * Set by setupData from the series' range entries, or from fallback defaults; they classify
     * each point and place the three limit lines.
     */
    private var maxBeforeMeal: Float = 0f
    private var maxAfterMeal: Float = 0f
    private var minLimit: Float = 0f

    @Inject
    lateinit var graphDatesHelper: AggregationDates

    @Inject
    lateinit var dateTimeHelper: DateTimeHelperContract

    private val axisTextColor: Int by lazy {
        context.getColor(R.color.colorOnSurface)
    }
    private val lineColor: Int by lazy {
        context.getColor(R.color.shapes_tint)
    }
    private val typeface: Typeface by lazy {
        context.resources.getFont(R.font.roboto)
    }
    private val primaryColor: Int by lazy {
        context.getColor(R.color.colorPrimary)
    }
    /**
     * Stays null until setViewData runs, so the marker calls before that are skipped through the
     * safe calls.
     */
    private var markerView: ChartMarkerView? = null
    var touchMode = false
        set(value) {
            field = value
            refreshChart()
            bloodGlucose?.let { setupData(it) }
        }

    init {
        // Injection is skipped in the layout editor, so graphDatesHelper and dateTimeHelper are
        // left uninitialised there.
        if (!isInEditMode) {
            inject()
        }
        orientation = VERTICAL
        binding = GraphBloodGlucoseBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun inject() {
        // The flag keeps repeated calls from injecting this view a second time.
        if (!injected) {
            injected = true
            (component() as GlucoseViewInjector).inject(this)
        }
    }

    private fun setLimits(axis: XAxis) {
        // The range runs over label indices, so 25 hourly labels give 0 to 24; an empty list gives
        // a maximum of -1, and the label count then falls back to 7.
        axis.axisMaximum = labels.size.minus(1).toFloat()
        axis.axisMinimum = 0f
        axis.labelCount = labels.takeIf { it.isNotEmpty() }?.size ?: 7
    }

    private fun setupData(bloodGlucose: GlucoseSeries) {
        // The unit decides whether the concentration-based or the mass-based range types are
        // looked up, and which fallback limits apply.
        val isSubstance = bloodGlucose.unit is SubstanceAmountUnit
        val minimumRangeType = if (isSubstance) RangeType.MINIMUM_SUBSTANCE_AMOUNT_CONCENTRATION
        else RangeType.MINIMUM_MASS_CONCENTRATION
        val beforeMealRangeType = if (isSubstance) RangeType.MAXIMUM_BEFORE_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION
        else RangeType.MAXIMUM_BEFORE_MEAL_MASS_CONCENTRATION
        val afterMealRangeType = if (isSubstance) RangeType.MAXIMUM_AFTER_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION
        else RangeType.MAXIMUM_AFTER_MEAL_MASS_CONCENTRATION

        val ranges = bloodGlucose.rangeEntries

        maxBeforeMeal = ranges.findLimit(beforeMealRangeType)
        maxAfterMeal = ranges.findLimit(afterMealRangeType)
        minLimit = ranges.findLimit(minimumRangeType)

        // Pairs each chart point with its source reading so the marker can later show details for
        // a tapped point.
        val entries = bloodGlucose.entries.associate {
            val time = CalendarUtils.getDaily(Calendar.HOUR, it.referenceDate.toDate()).time

            // A reading whose hour is not among the labels is placed at x = 0 instead of being
            // dropped.
            val x = labels.indexOf(time).takeIf { idx -> idx != -1 }?.toFloat() ?: 0f
            val y = it.value.toFloat()
            val chartEntry = Entry(x, y)

            // an unknown tag falls back to EMPTY, a missing tag stays null
            val tagType = it.tag?.let { tag ->
                TagType.values().firstOrNull { type -> type.value == tag } ?: TagType.EMPTY
            }
            // A sport tag overrides the reading's own meal context; any other tag, or no tag,
            // keeps the context lookup.
            val mealType = when (tagType) {
                TagType.SPORT -> MealType.AFTER_SPORT
                else -> MealType.findByStringValue(it.context)
            }

            val yValue = chartEntry.y
            // Fasting and before-meal readings are checked against the before-meal maximum, and
            // every other context against the after-meal maximum.
            val limit = when (mealType) {
                MealType.FASTING -> maxBeforeMeal
                MealType.BEFORE_MEAL -> maxBeforeMeal
                else -> maxAfterMeal
            }
            // Both bounds are inclusive: with an after-meal limit of 126, a value of 126 counts as
            // normal and 126.1 does not.
            val isNormalYValue = !(yValue > limit || yValue < minLimit)

            val bloodGlucoseEntry = BloodGlucoseEntry(
                context = mealType,
                entry = chartEntry,
                regularEntry = isNormalYValue
            )

            bloodGlucoseEntry to it
        }

        // Sorting by x keeps the entries of each dataset in ascending x order, which the chart
        // library expects.
        val timeSeries = entries.keys.sortedWith(
            compareBy<BloodGlucoseEntry, Entry>(EntryXComparator()) { it.entry }
        )
        markerView?.setSelectableList(entries.mapKeys { it.key.entry })
        val dataSets = mutableListOf<IScatterDataSet>()
        // Each meal context yields up to two datasets, one for normal and one for out-of-range
        // points, so each can get its own drawable and label.
        timeSeries.groupBy { it.context }.forEach { (_, entries) ->
            val regularEntries = entries.filter { it.regularEntry }
            val abnormalEntries = entries.filter { !it.regularEntry }
            if (regularEntries.isNotEmpty()) {
                val (shapeRenderer, label) = rendererFor(regularEntries.first())
                val set = createDataSet(regularEntries.map { it.entry }, shapeRenderer, label)
                dataSets.add(set)
            }
            if (abnormalEntries.isNotEmpty()) {
                val (shapeRenderer, label) = rendererFor(abnormalEntries.first())
                val set = createDataSet(abnormalEntries.map { it.entry }, shapeRenderer, label)
                dataSets.add(set)
            }
        }

        binding.chart.run {
            setData(
                if (dataSets.isEmpty()) {
                    val list = listOf(Entry(0f, if (isSubstance) 4f else 93f))
                    val dataSet = ScatterDataSet(list, "bloodSugarSeriesLimits").apply {
                        scatterShapeSize = 24f
                        axisDependency = YAxis.AxisDependency.LEFT
                        setDrawValues(false)
                        setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                        color = Color.TRANSPARENT
                    }
                    ScatterData(dataSet)
                } else {
                    ScatterData(dataSets)
                }
            )
            (data as ScatterData).isHighlightEnabled = touchMode
            val scatterData = data as ScatterData
            // Padding added around the y range: 10 for mass units and 1 for other units.
            val diff = when (bloodGlucose.unit) {
                is MassConcentrationUnit -> 10
                else -> 1
            }

            axisLeft.apply {
                // Old limit lines are cleared first so that repeated calls do not stack
                // duplicates.
                removeAllLimitLines()
                val minLine = LimitLine(minLimit, "").apply {
                    lineWidth = 1f
                    lineColor = primaryColor
                }
                val maxBeforeLine = LimitLine(maxBeforeMeal, "").apply {
                    lineWidth = 1f
                    lineColor = Color.BLACK
                }
                val maxAfterLine = LimitLine(maxAfterMeal, "").apply {
                    lineWidth = 1f
                    lineColor = primaryColor
                }
                addLimitLine(minLine)
                addLimitLine(maxBeforeLine)
                addLimitLine(maxAfterLine)
                setDrawLimitLinesBehindData(true)
                setLabelCount(8, true)
                // Example for mass units: yMax 180 with limits 95.4 and 126 gives max(190, 136) =
                // 190; yMin 70 with a minimum of 63 gives min(60, 53) = 53.
                axisMaximum = maxOf(scatterData.yMax + diff, maxOf(maxBeforeMeal, maxAfterMeal) + diff)
                axisMinimum = minOf((scatterData.yMin - diff).coerceAtLeast(0f), minLimit - diff)
            }

            // Shows a window of 24 x units, which is 24 hourly labels.
            if (bloodGlucose.entries.isNotEmpty()) ChartStyling.setVisibleXRangeAndCenter(binding.chart, 24f)
        }

        // One legend chip per meal context that has points, whether or not those points are
        // normal.
        val legendItems = timeSeries.groupBy { it.context }.mapNotNull { (_, entries) ->
            if (entries.isEmpty()) return@mapNotNull null
            when (entries.first().context) {
                MealType.AFTER_MEAL -> GraphLegendData(
                    R.drawable.legend_after_meal_neutral,
                    R.string.after_meal
                )

                MealType.BEFORE_MEAL -> GraphLegendData(
                    R.drawable.legend_before_meal_neutral,
                    R.string.before_meal
                )

                MealType.FASTING -> GraphLegendData(
                    R.drawable.legend_fasting_neutral,
                    R.string.fasting
                )

                MealType.AFTER_SPORT -> GraphLegendData(
                    R.drawable.legend_after_sport_neutral,
                    R.string.sport_button_text
                )

                MealType.UNSPECIFIED -> GraphLegendData(
                    R.drawable.legend_unspecified_neutral,
                    R.string.unspecified
                )
            }
        }
        ChartStyling.setupChipList(binding.legendList, context, legendItems)
    }

    /**
     * Normal points use the primary drawable for their context and out-of-range points use the
     * accent drawable; the returned string becomes the dataset label.
     */
    fun rendererFor(entry: BloodGlucoseEntry): Pair<DrawableShapeRenderer, String> = when (entry.context) {
        MealType.AFTER_MEAL -> {
            DrawableShapeRenderer(
                context,
                if (entry.regularEntry) R.drawable.legend_after_meal_primary
                else R.drawable.legend_after_meal_accent
            ) to if (entry.regularEntry) "afterMealNormalLevelEntries"
            else "afterMealNotNormalLevelEntries"
        }

        MealType.BEFORE_MEAL -> {
            DrawableShapeRenderer(
                context,
                if (entry.regularEntry) R.drawable.legend_before_meal_primary
                else R.drawable.legend_before_meal_accent
            ) to if (entry.regularEntry) "beforeMealNormalLevelEntries"
            else "beforeMealNotNormalLevelEntries"
        }

        MealType.FASTING -> {
            DrawableShapeRenderer(
                context,
                if (entry.regularEntry) R.drawable.legend_fasting_primary
                else R.drawable.legend_fasting_accent
            ) to if (entry.regularEntry) "fastingNormalLevelEntries"
            else "fastingNotNormalLevelEntries"
        }

        MealType.AFTER_SPORT -> {
            DrawableShapeRenderer(
                context,
                if (entry.regularEntry) R.drawable.legend_after_sport_primary
                else R.drawable.legend_after_sport_accent
            ) to if (entry.regularEntry) "afterSportNormalLevelEntries"
            else "afterSportNotNormalLevelEntries"
        }

        MealType.UNSPECIFIED -> {
            DrawableShapeRenderer(
                context,
                if (entry.regularEntry) R.drawable.legend_unspecified_primary
                else R.drawable.legend_unspecified_accent
            ) to if (entry.regularEntry) "unspecifiedNormalLevelEntries"
            else "unspecifiedNotNormalLevelEntries"
        }
    }

    /**
     * Order matters here: the series and the marker must be set before refreshChart builds labels
     * and attaches the marker, and setupData needs those labels.
     */
    fun setViewData(bloodGlucose: GlucoseSeries) {
        binding.label.text = bloodGlucose.unit.name
        this.bloodGlucose = bloodGlucose

        val unitName = bloodGlucose.unit.name
        // A new marker is created on each call, starting with empty entry details; setupData then
        // fills its selectable list.
        markerView = ChartMarkerView(context, R.layout.custom_marker_view_layout).apply {
            entryDetails = HashMap()
            unit = unitName
            content = findViewById(R.id.tvContent)
        }
        refreshChart()
        setupData(bloodGlucose)
    }

    /**
     * Rebuilds the labels only when a series is present; without one, the existing labels are kept
     * and only the styling is applied again.
     */
    fun refreshChart() {
        val entries = bloodGlucose?.entries
        if (entries != null) {
            labels.clear()
            // hourly labels from the start of the earliest day up to the start of tomorrow
            val now = ZonedDateTime.now()
            val end = now.plusDays(1).truncatedTo(ChronoUnit.DAYS)
            var start = now.truncatedTo(ChronoUnit.DAYS)
            val hours = ArrayList<Long>()
            for (entry in entries) {
                val date = entry.toZonedDateTime()
                if (start.isAfter(date)) {
                    start = date
                }
            }
            var hour = start.truncatedTo(ChronoUnit.DAYS)
            while (hour <= end) {
                hours.add(hour.toInstant().toEpochMilli())
                hour = hour.plusHours(1)
            }
            labels.addAll(hours)
        }
        binding.chart.xAxis.let {
            ChartStyling.styleXAxis(it, lineColor, axisTextColor, typeface, null, 0)
            setLimits(it)
            it.valueFormatter = DateAxisFormatter(labels, dateTimeHelper)
        }

        binding.chart.axisLeft.let {
            // Clears the limit lines here; setupData adds them back with the current limit values.
            it.removeAllLimitLines()
            it.valueFormatter = DefaultAxisFormatter()
            ChartStyling.styleYAxisDefault(it, lineColor, axisTextColor, typeface)
        }

        ChartStyling.styleChart(binding.chart, touchMode, 0)
        // The marker is attached only in touch mode; otherwise the chart keeps whatever marker it
        // already had.
        if (touchMode) {
            binding.chart.marker = markerView
            markerView?.chartView = binding.chart
        }
        binding.chart.invalidate()
    }

    companion object {
        /**
         * Builds one left-axis scatter dataset without value labels, drawn with the given shape
         * renderer.
         */
        private fun createDataSet(
            values: List<Entry>,
            shapeRenderer: DrawableShapeRenderer,
            label: String
        ) = ScatterDataSet(values, label).apply {
            // marker size depends on the screen diagonal in inches
            val metrics = Resources.getSystem().displayMetrics
            val width = metrics.widthPixels.toDouble()
            val density = metrics.densityDpi.toDouble()
            val height = metrics.heightPixels / density
            val diagonal = sqrt(height.pow(2.0) + (width / density).pow(2.0))
            scatterShapeSize = if (diagonal in 0.0..4.2) 7f else if (diagonal in 4.2..4.5) 15f else 24f
            axisDependency = YAxis.AxisDependency.LEFT
            setDrawValues(false)
            setShapeRenderer(shapeRenderer)
        }

        /**
         * Returns the value of the first reading whose non-blank subTypeName maps, through
         * LabelRanges, to a list whose first or second element is the requested range. If no
         * reading matches, it returns a fixed default for that range type, or -1 for EMPTY.
         */
        private fun List<BloodGlucose>.findLimit(range: RangeType): Float {
            for (item in this) {
                val ranges = item.subTypeName?.takeIf { it.isNotBlank() }?.let {
                    LabelRanges.rangesByLabel[it]
                }
                if (!ranges.isNullOrEmpty()) {
                    if (ranges[0] == range) return item.value.toFloat()
                    if (ranges[1] == range) return item.value.toFloat()
                }
            }
            return when (range) {
                RangeType.EMPTY -> -1f
                RangeType.MAXIMUM_AFTER_MEAL_MASS_CONCENTRATION -> 126f
                RangeType.MAXIMUM_AFTER_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION -> 7f
                RangeType.MAXIMUM_BEFORE_MEAL_MASS_CONCENTRATION -> 95.4f
                RangeType.MAXIMUM_BEFORE_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION -> 5.3f
                RangeType.MINIMUM_MASS_CONCENTRATION -> 63.0f
                RangeType.MINIMUM_SUBSTANCE_AMOUNT_CONCENTRATION -> 3.5f
            }
        }
    }
}
