package unnamed

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.DecimalFormat

/**
 * The marker of a tapped chart point: shows its value with the unit, for the points the chart
 * made selectable; any other point leaves the marker empty.
 */
class ChartMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    /** Each selectable chart entry with the reading it was drawn from. */
    var entryDetails: HashMap<Entry, Any> = HashMap()
    var unit: String = ""
    var content: TextView? = null

    fun setSelectableList(details: Map<Entry, Any>) {
        entryDetails.clear()
        entryDetails.putAll(details)
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        content?.text = if (entryDetails.containsKey(e)) "${DecimalFormat("#.#").format(e.y.toDouble())} $unit" else ""
        super.refreshContent(e, highlight)
    }
}
