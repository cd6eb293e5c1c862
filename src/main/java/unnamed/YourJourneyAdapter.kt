/*
 * Shows each journey item as a card with a title, an icon and a graph, and reports card clicks to
 * clickListener. onCreateViewHolder inflates the card layout and builds its binding by hand.
 * onBindViewHolder fills in the title and icon. It builds the graph view inside graphView on a
 * holder's first bind and only updates it on later binds. Item ids come from each item's series
 * id. View types come from the navigator's hash code, so RecyclerView reuses a holder only for
 * items whose navigator hashes match.
 */
package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBloodGlucoseView
import com.garvavia.shared.view.GraphBloodPressureView
import com.garvavia.shared.view.GraphBowelMovementView
import com.garvavia.shared.view.GraphMoodView
import com.garvavia.shared.view.GraphWaistCircumferenceView
import com.garvavia.shared.view.GraphWeightView

class YourJourneyAdapter(private val clickListener: (NavigatorHolder2) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter, so a refresh call is needed afterwards.
     */
    var items = listOf<NavigatorHolder2>()

    init {
        // Stable ids rely on getItemId giving each item a distinct id; items sharing a seriesId
        // would be treated as one.
        setHasStableIds(true)
    }

    inner class GraphViewHolder(val binding: ItemYourJourneyCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].navigator.series.seriesId.toLong()

    /**
     * Holders are pooled per view type, so a recycled holder already contains the graph view built
     * for an earlier item with the same navigator hash.
     */
    override fun getItemViewType(position: Int) = items[position].navigator.hashCode()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is GraphViewHolder -> {

                val item = items[position]

                holder.binding.run {

                    graphTitle.text = root.context.getString(item.navigator.titleRes)

                    val d = root.context.getDrawable(item.navigator.iconRes)

                    // Converts 16 dp to pixels for the current screen density, for example 32 px
                    // at density 2.0.
                    val sizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, root.context.resources.displayMetrics).toInt()

                    // setCompoundDrawables uses the drawable's own bounds, so they are set first.
                    // A missing drawable leaves the title without an icon.
                    d?.setBounds(0, 0, sizeInPixels, sizeInPixels)

                    graphTitle.setCompoundDrawables(d, null, null, null)

                    when (item) {
                        is GraphItem -> {

                            // An empty frame means this holder has not shown a graph yet, so a
                            // view for item.type is built and given item.graph.
                            if (graphView.childCount == 0) {

                                val view = holder.itemView.run {
                                    // Each graph type expects item.graph to be its own record
                                    // class, and the cast throws otherwise. Any other type gets a
                                    // plain EditText.
                                    when (item.type) {

                                        GraphType.BloodPressure -> GraphBloodPressureView(context).apply {
                                            setViewData((item.graph as BloodPressureRecord))
                                        }
                                        GraphType.BowelMovement -> GraphBowelMovementView(context).apply {
                                            setViewData((item.graph as BowelMovementData))
                                        }
                                        GraphType.Mood -> GraphMoodView(context).apply {
                                            setViewData((item.graph as MoodData))
                                        }
                                        GraphType.Weight -> GraphWeightView(context).apply {
                                            setViewData((item.graph as WeightData))
                                        }
                                        is GraphType.Series -> GraphBloodGlucoseView(context).apply {
                                            setViewData((item.graph as BloodGlucoseData))
                                        }
                                        GraphType.WaistCircumference -> GraphWaistCircumferenceView(context).apply {
                                            setViewData((item.graph as WaistCircumferenceRecord))
                                        }
                                        else -> EditText(context)

                                    }
                                }

                                graphView.addView(view)

                            } else {

                                // Reuse relies on the existing child having been built for the
                                // same graph type. For any other type, the child is left
                                // unchanged.
                                val childAt = graphView.getChildAt(0)

                                when (item.type) {

                                    GraphType.BloodPressure -> (childAt as GraphBloodPressureView).setViewData((item.graph as BloodPressureRecord))
                                    GraphType.BowelMovement -> (childAt as GraphBowelMovementView).setViewData((item.graph as BowelMovementData))
                                    GraphType.Mood -> (childAt as GraphMoodView).setViewData((item.graph as MoodData))
                                    GraphType.Weight -> (childAt as GraphWeightView).setViewData((item.graph as WeightData))
                                    is GraphType.Series -> (childAt as GraphBloodGlucoseView).setViewData((item.graph as BloodGlucoseData))
                                    GraphType.WaistCircumference -> (childAt as GraphWaistCircumferenceView).setViewData((item.graph as WaistCircumferenceRecord))
                                    else -> {}

                                }
                            }

                        }

                        is ComposeGraphItem -> {

                            // The compose view is created on the first bind; every bind sets its
                            // content.
                            if (graphView.childCount == 0) {

                                val composeView = holder.itemView.run {

                                    ComposeView(context).apply {

                                        // The composition is disposed when the view leaves the
                                        // window. setContent below supplies content again on each
                                        // bind.
                                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

                                    }

                                }

                                graphView.addView(composeView)

                            }

                            (graphView.getChildAt(0) as ComposeView).setContent {

                                item.content()

                            }

                        }

                    }

                    // Set on every bind so a click reports the item now shown, not the one the
                    // holder first displayed.
                    card.setOnClickListener { clickListener(item) }

                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without being attached, and RecyclerView adds it to the parent
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_your_journey_card, parent, false)

        // Tracks the view ID reported when a required child view is missing.
        var missingId = R.id.cardHolder
        // Each view found moves missingId on to the next required view, so the exception names the
        // first view not found. For example, if graphTitle is absent, the message names
        // R.id.graphTitle. cardHolder and graphButton are only checked, not kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cardHolder) != null) {
            // The root view is the card itself, and it is passed as both root and card.
            val card = view as CardView
            missingId = R.id.graphButton
            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.graphButton) != null) {
                missingId = R.id.graphTitle
                val graphTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.graphTitle)
                if (graphTitle != null) {
                    missingId = R.id.graphView
                    val graphView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.graphView)
                    if (graphView != null) {
                        return GraphViewHolder(ItemYourJourneyCardBinding(card, card, graphTitle, graphView))
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
