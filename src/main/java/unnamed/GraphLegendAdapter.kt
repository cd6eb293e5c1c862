/*
 * RecyclerView adapter showing one legend row per GraphLegendData: an icon and a description, both
 * loaded from resource ids. Each row is created by inflating the cell layout and binding its two
 * children by hand, then filled in by position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.textview.MaterialTextView
import com.garvavia.diga.R

class GraphLegendAdapter(private val legendItems: List<GraphLegendData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class LegendViewHolder(val binding: LegendItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = legendItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders made by onCreateViewHolder are filled in, and any other holder is left as
        // it is.
        if (holder is LegendViewHolder) {
            val item = legendItems[position]
            holder.binding.run {
                legendImage.setImageDrawable(root.context.getDrawable(item.iconDrawableId))
                legendDescription.text =
                    root.context.getString(item.descriptionStringId)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.graph_legend_item_cell, parent, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.legend_description
        val legendDescription = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.legend_description)
        if (legendDescription != null) {
            // Updated before the image lookup so that a failure names the image, not the
            // description.
            missingId = R.id.legend_image
            val legendImage = ViewBindings.findChildViewById<ImageView>(view, R.id.legend_image)
            if (legendImage != null) {
                // The root is cast to LinearLayout, so the cell layout must have one as its root.
                return LegendViewHolder(LegendItemBinding(view as LinearLayout, legendDescription, legendImage))
            }
        }
        // Reached when either child is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
