/*
 * Shows the plus tab action button, disabled while the UI state is loading, and sends clicks to
 * the view model's onPlusActionPressed.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garvavia.diga.R

@Composable
fun AppScaffoldScope.PlusActionButtonContent(
    uiState: StateValue<DietTrendsUiState>,
    onPlusActionPressed: DietTrendsViewModel
) {
    TabActionButton(
        modifier = Modifier.testTag("action_plus_button"),
        enabled = uiState.value !is LoadingState,
        icon = R.drawable.tab_plus,
        color = LocalColors.current.primary,
        onClick = onPlusActionPressed::onPlusActionPressed
    )
}
