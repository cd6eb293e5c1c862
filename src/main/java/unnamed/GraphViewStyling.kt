package unnamed

import android.graphics.Typeface
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import java.time.ZonedDateTime
import java.util.Date

// The chart styling of ChartStyling under the names and parameters the graph views call it by.

fun setDateAxisFormatter(axis: XAxis, dates: List<Date>) = ChartStyling.setDateAxisFormatter(axis, dates.map { it.time })

fun setDefaultAxisFormatter(axis: YAxis) = ChartStyling.setDefaultAxisFormatter(axis)

fun styleChart(chart: BarLineChartBase<*>, touchMode: Boolean) = ChartStyling.styleChart(chart, touchMode, 0)

fun styleXAxis(axis: XAxis, lineColor: Int, textColor: Int, typeface: Typeface?, formatter: Float? = null) =
    ChartStyling.styleXAxis(axis, lineColor, textColor, typeface, formatter, 0)

fun styleYAxisDefault(axis: YAxis, lineColor: Int, textColor: Int, typeface: Typeface?) =
    ChartStyling.styleYAxisDefault(axis, lineColor, textColor, typeface)

fun <T : BarLineChartBase<*>> T.setVisibleXRangeAndCenter(range: Float) = ChartStyling.setVisibleXRangeAndCenter(this, range)

fun ZonedDateTime.toDate(): Date = Date.from(toInstant())
