package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.diga.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

// The chart styling of ChartStyling under the names and parameters the graph views call it by.

fun setDateAxisFormatter(axis: XAxis, dates: List<Date>) = ChartStyling.setDateAxisFormatter(axis, dates.map { it.time })

fun setDefaultAxisFormatter(axis: YAxis) = ChartStyling.setDefaultAxisFormatter(axis)

fun styleChart(chart: BarLineChartBase<*>, touchMode: Boolean) = ChartStyling.styleChart(chart, touchMode, 0)

fun styleXAxis(axis: XAxis, lineColor: Int, textColor: Int, typeface: Typeface?) =
    ChartStyling.styleXAxis(axis, lineColor, textColor, typeface, null, 0)

fun styleYAxisDefault(axis: YAxis, lineColor: Int, textColor: Int, typeface: Typeface?) =
    ChartStyling.styleYAxisDefault(axis, lineColor, textColor, typeface)

fun <T : BarLineChartBase<*>> T.setVisibleXRangeAndCenter(range: Float) = ChartStyling.setVisibleXRangeAndCenter(this, range)

fun ZonedDateTime.toDate(): Date = Date.from(toInstant())

// ... and under the names GraphWeightView calls it by.

/** Styles the x axis (its value formatter stays as set). */
fun XAxis.setDefaultAxisFormatter(lineColor: Int, textColor: Int, typeface: Typeface?) =
    ChartStyling.styleXAxis(this, lineColor, textColor, typeface, null, 0)

/** Clears the axis' limit lines and gives it the default value formatter, before the graph adds its own lines. */
fun YAxis.prepareAxis() {
    removeAllLimitLines()
    ChartStyling.setDefaultAxisFormatter(this)
}

/** Styles the axis and keeps the range it has. */
fun YAxis.styleAxis(lineColor: Int, textColor: Int, typeface: Typeface?) =
    ChartStyling.styleYAxis(this, lineColor, textColor, typeface, axisMinimum, axisMaximum, true, 6)

fun BarLineChartBase<*>.applyTouchMode(touchMode: Boolean) = ChartStyling.styleChart(this, touchMode, 0)

fun RecyclerView.setupChipList(context: Context, legendItems: List<GraphLegendData>) =
    ChartStyling.setupChipList(this, context, legendItems)

// ... and under the older names GraphWaistCircumferenceView calls it by.

@JvmName("styleXAxisOf")
fun XAxis.styleXAxis(lineColor: Int, textColor: Int, typeface: Typeface?) = styleXAxis(this, lineColor, textColor, typeface)

@JvmName("styleYAxisDefaultOf")
fun YAxis.styleYAxisDefault(lineColor: Int, textColor: Int, typeface: Typeface?) =
    styleYAxisDefault(this, lineColor, textColor, typeface)

@JvmName("styleChartOf")
fun BarLineChartBase<*>.styleChart(touchMode: Boolean) = styleChart(this, touchMode)

fun YAxis.prepareYAxis() = prepareAxis()

typealias LegendData = GraphLegendData

/** The x axis' labels: the dates of the aggregation, by their index. */
fun DateValueFormatter(aggregationType: AggregationType, dates: List<Date>) = TimeAxisFormatter(aggregationType, dates.map { it.time })

fun ZonedDateTime.parseDate(): Date = toDate()

fun Context.color(@AttrRes attr: Int): Int = ColorResolver.resolve(this, attr)

fun currentLocale(): Locale = Locale.getDefault()

/** The app's regular text font. */
object Fonts {
    fun regular(context: Context): Typeface = ResourcesCompat.getFont(context, R.font.inter_regular)!!
}
