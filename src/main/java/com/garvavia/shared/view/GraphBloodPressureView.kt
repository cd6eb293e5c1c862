/*
 * Draws blood pressure readings as a combined chart: one candle per reading spanning diastolic to
 * systolic, plus two line series through the same points. setViewData stores the record, rebuilds
 * the date list for the current aggregation, starts the background entry build and styles the axes
 * straight away, so styling happens on the calling thread while data arrives later on Main. Each
 * reading's x position is its fractional index within that date list, so dateList must be set
 * before setupData launches, which the order inside setViewData ensures. Changing aggregationType
 * hides and clears the chart and replays the stored record, which then fades back in.
 */
package com.garvavia.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.google.android.material.textview.MaterialTextView
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AggregationType
import unnamed.BaseCustomView
import unnamed.BloodPressureMeasurement
import unnamed.BloodPressureRecord
import unnamed.GraphCombinedChartBinding
import unnamed.GraphDatesHelper
import unnamed.setDateAxisFormatter
import unnamed.setDefaultAxisFormatter
import unnamed.styleChart
import unnamed.styleXAxis
import unnamed.styleYAxisDefault
import unnamed.toDate

@AndroidEntryPoint
class GraphBloodPressureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var graphDatesHelper: GraphDatesHelper

    /**
     * Read only by styleChart inside setViewData, so a change takes effect on the next load, not
     * at once.
     */
    var touchMode = false
    var aggregationType: AggregationType = AggregationType.WEEKLY
        set(value) {
            field = value
            // Hides the chart so the reload can fade in again through the alpha animation in
            // setupData.
            binding.chart.alpha = INITIAL_STATE.toFloat()
            // Nothing to replay before the first setViewData; the new aggregation is then used
            // when data arrives.
            if (bloodPressure != null) {
                binding.chart.clear()
                binding.chart.notifyDataSetChanged()
                setViewData(bloodPressure!!)
            }
        }

    companion object {
        /**
         * Zero serves both as the hidden alpha value and as the first x index of the date axis.
         */
        private const val INITIAL_STATE = 0
    }

    private val binding: GraphCombinedChartBinding
    /**
     * SupervisorJob keeps one failing build from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Maps reading dates to x positions and labels the x axis; rebuilt on every setViewData.
     */
    private var dateList: List<Date> = emptyList()
    private var bloodPressure: BloodPressureRecord? = null

    private val axisTextColor by lazy {
        ContextCompat.getColor(
            context, R.color.Ds1200Earth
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

    /**
     * The three child views must exist in the inflated layout; any missing one throws a
     * NullPointerException naming the resource ID.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_graph_combined_chart, this)
        val chart = ViewBindings.findChildViewById<CombinedChart>(this, R.id.chart)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chart))
        val legend = ViewBindings.findChildViewById<RecyclerView>(this, R.id.legend)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.legend))
        val unit = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.unit)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.unit))
        binding = GraphCombinedChartBinding(this, chart, legend, unit)
    }

    /**
     * This runs on the IO dispatcher and fills three entry lists of its own, so an update never
     * changes the lists an earlier one handed the chart. Only the final chart assignment switches
     * to Main.
     */
    private fun setupData(bloodPressure: List<BloodPressureMeasurement>) {
        scope.launch {
            val candleEntries = arrayListOf<CandleEntry>()
            val lowEntries = arrayListOf<Entry>()
            val highEntries = arrayListOf<Entry>()
            // aggregationType and dateList are read when the coroutine runs, so they reflect the
            // state at that moment.
            bloodPressure.forEach { bpm ->
                val x = graphDatesHelper.fractionalIndexOf(
                    date = bpm.referenceDate.toDate(), agg = aggregationType, dates = dateList
                )
                val high = bpm.systolic.value.toFloat()
                val low = bpm.diastolic.value.toFloat()
                // The mean is used as both open and close, so each candle's body collapses to the
                // midpoint; 120 over 80 gives 100.
                val mean = (high + low) / 2
                candleEntries.add(
                    CandleEntry(
                        x, high, low, mean, mean
                    )
                )
                lowEntries.add(Entry(x, high))
                highEntries.add(Entry(x, low))
            }
            // The chart library expects entries ordered by x for drawing and lookup, and readings
            // may arrive in any order.
            lowEntries.sortWith(EntryXComparator())
            highEntries.sortWith(EntryXComparator())
            candleEntries.sortWith(EntryXComparator())
            // With no readings the chart keeps its earlier content, and after an aggregation
            // change it stays hidden at alpha 0.
            if (candleEntries.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.chart.apply {
                        data = CombinedData().apply {
                            setData(CandleData(CandleDataSet(candleEntries, "")))
                            setData(LineData(LineDataSet(lowEntries, ""), LineDataSet(highEntries, "")))
                        }
                        // The left axis fitted to the readings as the drawData frame does: from a step of 10 below the
                        // lowest, six steps (widened by 10) up past the next 10 above the highest; 84..128 gives 70..130.
                        val low = ((data.lineData.yMin.toInt() / 10 - 1) * 10).toFloat()
                        val high = (data.lineData.yMax.toInt() / 10 + 1) * 10
                        axisLeft.axisMinimum = low
                        axisLeft.axisMaximum = low + 6 * generateSequence(10) { it + 10 }.first { low + 6 * it >= high }
                        // Fades the chart in from the zero alpha set on reload.
                        animate().alphaBy(1f).setDuration(150).setStartDelay(200).start()
                    }
                }
            }
        }
    }

    fun setViewData(bloodPressure: BloodPressureRecord) {
        with(binding) {
            unit.text = bloodPressure.unit.label
            dateList = graphDatesHelper.buildDateList(agg = aggregationType)
            this@GraphBloodPressureView.bloodPressure = bloodPressure
            setupData(bloodPressure.data)
            chart.apply {
                setDateAxisFormatter(xAxis, dateList)
                styleXAxis(
                    axis = xAxis, lineColor = lineColor, textColor = axisTextColor, typeface = typeface
                )
                // Padding of 0.1 on both ends keeps markers at the first and last index from being
                // clipped; 7 dates give an axis of -0.1 to 7.1.
                xAxis.axisMaximum = dateList.size + 0.1f
                xAxis.axisMinimum = INITIAL_STATE - 0.1f
                axisLeft.apply {
                    setDefaultAxisFormatter(this)
                    styleYAxisDefault(
                        axis = this,
                        lineColor = lineColor,
                        textColor = axisTextColor,
                        typeface = this@GraphBloodPressureView.typeface
                    )
                }
                styleChart(
                    chart = this, touchMode = touchMode
                )
            }
        }
    }
}
