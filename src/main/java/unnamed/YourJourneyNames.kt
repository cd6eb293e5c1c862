package unnamed

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.material.textview.MaterialTextView

// The progress tab's journey cards (YourJourneyAdapter on HealthScreen's pager): the names they are written with.

/** The views of item_your_journey_card that the adapter binds. */
class ItemYourJourneyCardBinding(val root: CardView, val card: CardView, val graphTitle: MaterialTextView, val graphView: FrameLayout)

/** A card's title and icon: its series' as the measurement menu names them. */
val GraphType.titleRes: Int get() = MenuItem(series.seriesId, series, MeasurementSeries::class.java).titleRes
val GraphType.iconRes: Int get() = MenuItem(series.seriesId, series, MeasurementSeries::class.java).iconRes

/** The new weight chart's card: its chart. */
@Composable
fun ComposeGraphItem.content() = ProgressGraph(Modifier.fillMaxWidth().height(160.dp), graph) {}

/** The progress tab's measurement section, as HealthScreen takes it. */
typealias HealthState = HealthViewState

/** HealthScreen's adapter of the cards: a card's tap hands on its series. */
fun GraphCardsAdapter(onGraphButtonClicked: (MeasurementSeries) -> Unit) = YourJourneyAdapter { onGraphButtonClicked(it.navigator.series) }

/** The cards of [graphs] (WeightChartLoader's items). */
fun YourJourneyAdapter.submitList(graphs: List<*>) {
    items = graphs.filterIsInstance<NavigatorHolder2>()
    notifyDataSetChanged()
}
