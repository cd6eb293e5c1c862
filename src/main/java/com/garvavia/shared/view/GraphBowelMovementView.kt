/*
 * Plots bowel movement values as scatter markers against dates, with two horizontal reference
 * lines at 2.5 and 4 drawn behind the data. setViewData rebuilds the date labels for the current
 * aggregation, restyles the axes through updateChart, then starts a background job that turns
 * readings into sorted entries and hands them to the chart on Main. Each new job cancels the one
 * before, and the job copies the labels and aggregation before launching, so later changes do not
 * mix into a build already running. The touchMode and aggregationType setters re-run styling or
 * the whole load.
 */
package com.garvavia.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AggregationType
import unnamed.BaseLinearView
import unnamed.BowelMovement
import unnamed.BowelMovementRecord
import unnamed.DrawableShapeRenderer
import unnamed.GraphBowelMovementBinding
import unnamed.GraphDatesHelper
import unnamed.setDateAxisFormatter
import unnamed.setDefaultAxisFormatter
import unnamed.setVisibleXRangeAndCenter
import unnamed.styleChart
import unnamed.styleXAxis
import unnamed.styleYAxisDefault
import unnamed.toDate

@AndroidEntryPoint
class GraphBowelMovementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearView(context, attrs, defStyleAttr) {

    companion object {

        private const val INITIAL_STATE = 0
    }

    @Inject
    lateinit var graphDatesHelper: GraphDatesHelper

    private val binding: GraphBowelMovementBinding
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The build in flight; it is cancelled before each new one, and since withContext checks for
     * cancellation, a stale build cannot set the chart.
     */
    private var dataJob: Job? = null

    var touchMode = false
        set(value) {
            field = value
            // Only the axes and chart styling are redone here; the highlight flag on the data
            // follows touchMode only on the next data load.
            updateChart()
        }

    var aggregationType: AggregationType = AggregationType.WEEKLY
        set(value) {
            field = value
            // The reload starts first, but its fade-in runs later on Main, so the zero alpha set
            // next is in place before the animation begins.
            if (bowelMovement != null) setViewData(bowelMovement!!)
            binding.chart.alpha = INITIAL_STATE.toFloat()
        }

    private var xLabels: List<Date> = emptyList()
    /**
     * Kept so a change of aggregationType can rebuild the chart from the same record.
     */
    private var bowelMovement: BowelMovementRecord? = null

    private val axisTextColor by lazy {
        ContextCompat.getColor(
            context, R.color.DsSea
        )
    }

    private val lineColor by lazy {
        ContextCompat.getColor(
            context, R.color.grey_600
        )
    }

    private val typeface by lazy {
        ResourcesCompat.getFont(
            context, R.font.montserrat
        )!!
    }

    private val primary2Color by lazy {
        ContextCompat.getColor(
            context, R.color.DsSky
        )
    }

    init {
        orientation = VERTICAL
        binding = GraphBowelMovementBinding.inflate(LayoutInflater.from(context), this)
        binding.title.text = context.getString(R.string.bowel_movement_type)
    }

    /**
     * Styles axes and chart without touching data; it reads xLabels, so it must run after they are
     * rebuilt.
     */
    fun updateChart() {
        with(binding.chart) {
            xAxis.apply {
                setDateAxisFormatter(this, xLabels)
                styleXAxis(
                    axis = this,
                    lineColor = lineColor,
                    textColor = axisTextColor,
                    typeface = this@GraphBowelMovementView.typeface
                )
                xAxis.axisMaximum = xLabels.size + 0.1f
                xAxis.axisMinimum = INITIAL_STATE - 0.1f
            }
            axisLeft.apply {
                // Clearing first stops repeated calls from stacking duplicate reference lines.
                removeAllLimitLines()
                setDefaultAxisFormatter(this)
                setDrawLimitLinesBehindData(true)
                addLimitLine(LimitLine(2.5f, "").apply {
                    lineWidth = 1f
                    lineColor = primary2Color
                })
                addLimitLine(LimitLine(4f, "").apply {
                    lineWidth = 1f
                    lineColor = primary2Color
                })
                styleYAxisDefault(
                    axis = this,
                    lineColor = lineColor,
                    textColor = axisTextColor,
                    typeface = this@GraphBowelMovementView.typeface
                )
            }
            styleChart(
                chart = this, touchMode = touchMode
            )
        }
    }

    private fun setupData(data: List<BowelMovement>) {
        // Copied before launching so the coroutine uses the values current at call time.
        val labels = xLabels
        val agg = aggregationType
        dataJob?.cancel()
        dataJob = scope.launch {
            // A value dated before the shown range is averaged with the first entry and placed at x = 0
            var previous = -1.0
            val entries = arrayListOf<Entry>()
            data.forEach {
                val x = graphDatesHelper.fractionalIndexOf(
                    date = it.referenceDate.toDate(), agg = agg, dates = labels
                )
                val y = it.value
                // Each out-of-range value overwrites the previous one, so only the last in input
                // order is kept and none of them is plotted on its own.
                if (x == -1f) {
                    previous = y.toDouble()
                    return@forEach
                }
                entries.add(Entry(x.toFloat(), y.toFloat()))
            }
            entries.sortWith(EntryXComparator())
            // Without any in-range entry the earlier value is dropped and the chart is left
            // unchanged.
            if (previous != -1.0 && entries.isNotEmpty()) {
                // Inserted at index 0 so order stays sorted; with an earlier value of 3 and a
                // first entry of 5 it adds a point of 4 at x = 0, in front of the existing first
                // entry.
                entries.add(INITIAL_STATE, Entry(INITIAL_STATE.toFloat(), ((previous + entries[INITIAL_STATE].y) / 2).toFloat()))
            }
            withContext(Dispatchers.Main) {
                if (entries.isNotEmpty()) {
                    binding.chart.apply {
                        val rend = DrawableShapeRenderer(context, R.drawable.circle_bowel_movement_scatter_graph_entry)
                        val dataSet = ScatterDataSet(
                            entries, ""
                        ).apply {
                            // The screen diagonal in inches picks the marker size
                            val displayMetrics = context.resources.displayMetrics
                            val width = displayMetrics.widthPixels.toDouble()
                            val screenDpi = displayMetrics.densityDpi.toDouble()
                            val height = displayMetrics.heightPixels.toDouble()
                            val widthCm = width / screenDpi
                            val heightCm = height / screenDpi
                            @Suppress("MagicNumber")
                            val diagonalSize = sqrt(widthCm.pow(2.0) + heightCm.pow(2.0))
                            // 4.2 falls in both ranges, and the when takes the first match, so it
                            // gets size 7. A 1080 by 2340 screen at 440 dpi gives about 2.45 by
                            // 5.32 and a diagonal near 5.86, so size 24.
                            val smallScreenRange = 0.0..4.2
                            val mediumScreenRange = 4.2..4.5
                            val size = when (diagonalSize) {
                                in smallScreenRange -> 7f
                                in mediumScreenRange -> 15f
                                else -> 24f
                            }
                            scatterShapeSize = size
                            axisDependency = YAxis.AxisDependency.LEFT
                            setDrawValues(false)
                            shapeRenderer = rend
                        }
                        this.data = ScatterData(dataSet)
                        (this.data as ScatterData).apply {
                            // Tapping highlights entries only when touch mode was on at load time.
                            isHighlightEnabled = this@GraphBowelMovementView.touchMode
                        }
                        setVisibleXRangeAndCenter(7f)
                        animate().alphaBy(1f).setDuration(150).setStartDelay(200).start()
                    }
                }
            }
        }
    }

    fun setViewData(bowelMovement: BowelMovementRecord) {
        xLabels = graphDatesHelper.buildDateList(
            agg = aggregationType
        )
        // Axes are restyled with the new labels before the data build starts.
        updateChart()
        setupData(
            bowelMovement.data
        )
        // Stored only after the load starts; the aggregationType setter uses it to replay the
        // data.
        this.bowelMovement = bowelMovement
    }
}
