package unnamed

import android.view.ContextThemeWrapper
import com.garvavia.diga.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The activity graph's chart: one slot a period (14 days, or 7 weeks or months; the current period
 * last), the activity minutes of a slot summed into its bar (left axis) and its steps into the
 * line's point (right axis, shown only when some steps fall into a slot). [timestamps] holds each
 * slot's start.
 */
class ActivityChartHelper(
    @JvmField val context: ContextThemeWrapper,
    private val chart: CombinedChart,
    private val aggregationType: AggregationType,
) {
    @JvmField val stepEntries = ArrayList<Entry>()
    @JvmField val activityEntries = ArrayList<BarEntry>()
    @JvmField val timestamps = ArrayList<Long>()
    /** A slot's date as the selection shows it: the day, the week's first day or the month. */
    @JvmField val dateFormat: DateFormat = when (aggregationType) {
        AggregationType.MONTHLY -> SimpleDateFormat("MMMM yyyy", LocaleResolver.resolveLocale())
        else -> DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleResolver.resolveLocale())
    }
    /** True while no steps measurement falls into a slot. */
    @JvmField var noStepsData = true

    /** Puts the steps (series.json's steps subtype) and the activity minutes (every other subtype) into their slots. */
    fun setRecords(records: List<RawMeasurement>) {
        timestamps.clear()
        stepEntries.clear()
        activityEntries.clear()
        noStepsData = true
        val slots = if (aggregationType == AggregationType.DAILY) 14 else 7
        for (offset in slots - 1 downTo 0) {
            val calendar = Calendar.getInstance()
            when (aggregationType) {
                AggregationType.DAILY -> calendar.add(Calendar.DAY_OF_YEAR, -offset)
                AggregationType.WEEKLY -> calendar.add(Calendar.DAY_OF_YEAR, -7 * offset)
                AggregationType.MONTHLY -> calendar.add(Calendar.MONTH, -offset)
            }
            timestamps.add(periodStart(calendar.time).time)
            stepEntries.add(Entry(timestamps.lastIndex.toFloat(), 0f))
            activityEntries.add(BarEntry(timestamps.lastIndex.toFloat(), 0f))
        }
        for (record in records) {
            val slot = timestamps.indexOf(periodStart(CalendarUtils.toReferenceDate(record.referenceDate)).time)
            val value = record.value.toFloatOrNull()
            if (slot < 0 || value == null) continue
            if (record.subTypeId == MeasurementTimelineAdapter.stepsValueKey) {
                stepEntries[slot].y += value
                noStepsData = false
            } else {
                activityEntries[slot].y += value
            }
        }
        draw()
    }

    private fun periodStart(date: Date): Date = when (aggregationType) {
        AggregationType.DAILY -> CalendarUtils.getDaily(Calendar.DAY_OF_MONTH, date)
        AggregationType.WEEKLY -> CalendarUtils.startOfWeek(date)
        AggregationType.MONTHLY -> CalendarUtils.startOfMonth(date)
    }

    private fun draw() {
        val bars = BarDataSet(activityEntries, "Activity").apply {
            setDrawValues(false)
            color = ColorResolver.resolve(context, R.attr.accent_2)
            axisDependency = YAxis.AxisDependency.LEFT
        }
        val data = CombinedData()
        data.setData(BarData(bars).apply { barWidth = 0.8f })
        if (!noStepsData) {
            val lineColor = ColorResolver.resolve(context, R.attr.colorPrimary)
            data.setData(LineData(LineDataSet(stepEntries, "Steps").apply {
                setDrawValues(false)
                color = lineColor
                lineWidth = 3f
                circleRadius = 4f
                setCircleColors(lineColor)
                axisDependency = YAxis.AxisDependency.RIGHT
            }))
        }
        chart.axisRight.isEnabled = !noStepsData
        chart.xAxis.apply {
            axisMinimum = -0.5f
            axisMaximum = timestamps.size - 0.5f
            setLabelCount(timestamps.size)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String =
                    timestamps.getOrNull(Math.round(value))?.let { CalendarUtils.formatToDayAndMonthOnly(it) }.orEmpty()
            }
        }
        chart.legend.isEnabled = false
        chart.data = data
        chart.setVisibleXRangeMaximum(7f)
        chart.moveViewToX(timestamps.size - 7f)
        chart.invalidate()
    }
}
