package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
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
Box(
modifier = Modifier
.testTag("composeHealthData"),
contentAlignment = Alignment.TopStart
) {
// The update block runs again on recomposition, so the adapter and list are reassigned each time.
AndroidViewBinding(FragmentHealthBindingInflater) {
graphsCardsHolder.adapter = graphCardsAdapter
// Hands the adapter the current graphs every time this block runs.
graphCardsAdapter.submitList(state.graphs)
graphsCardsHolder.registerOnPageChangeCallback(PageSelectedListener(onGraphPageSelected))
}
}
}
