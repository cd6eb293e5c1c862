package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

// The names GraphMoodView calls the mood entries, its legend and the chart styling by.

/** A mood reading of the series (the timeline's entry). */
typealias MoodMeasurement = Mood

/** The mood type's row of [MoodLevel] (dot colour, icons, label). */
val MoodType.level: MoodLevel get() = MoodLevel.fromMoodType(this)

/** Legends list the moods in [MoodLevel]'s order, awful first. */
val MoodLevel.priority: Int get() = ordinal

fun Context.resolveColor(@AttrRes attr: Int): Int = ColorResolver.resolve(this, attr)

/** The x axis' labels: the dates (epoch millis) of the aggregation, by their index. */
fun XAxis.setDateAxisFormatter(dates: List<Long>) = ChartStyling.setDateAxisFormatter(this, dates)

fun YAxis.styleYAxis(lineColor: Int, textColor: Int, typeface: Typeface?, min: Float, max: Float, drawLabels: Boolean) =
    ChartStyling.styleYAxis(this, lineColor, textColor, typeface, min, max, drawLabels, 6)

/** The legend of a chart whose entries change: [GraphLegendAdapter]'s rows over the submitted list. */
class SimpleLegendAdapter : ListAdapter<GraphLegendData, RecyclerView.ViewHolder>(LegendDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GraphLegendAdapter(currentList).onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        GraphLegendAdapter(currentList).onBindViewHolder(holder, position)

    private object LegendDiff : DiffUtil.ItemCallback<GraphLegendData>() {
        override fun areItemsTheSame(oldItem: GraphLegendData, newItem: GraphLegendData) = oldItem == newItem
        override fun areContentsTheSame(oldItem: GraphLegendData, newItem: GraphLegendData) = oldItem == newItem
    }
}
