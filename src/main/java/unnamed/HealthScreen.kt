package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun HealthScreen(
    state: HealthState,
    onGraphPageSelected: (Int) -> kotlin.Unit,
    onGraphButtonClicked: (MeasurementSeries) -> kotlin.Unit
)
{
val graphCardsAdapter = GraphCardsAdapter { onGraphButtonClicked(it) }
val onPageSelected by rememberUpdatedState(onGraphPageSelected)
Box(
modifier = Modifier
.testTag("composeHealthData"),
contentAlignment = Alignment.TopStart
) {
// The update block runs again on recomposition, so the adapter and list are reassigned each time.
// The page callback is registered once, when the pager is inflated, and calls the latest handler.
AndroidViewBinding({ inflater, parent, attach ->
FragmentHealthBindingInflater(inflater, parent, attach).apply {
graphsCardsHolder.registerOnPageChangeCallback(PageSelectedListener { onPageSelected(it) })
}
}) {
graphsCardsHolder.adapter = graphCardsAdapter
// Hands the adapter the current graphs every time this block runs.
graphCardsAdapter.submitList(state.graphs)
}
}
}
