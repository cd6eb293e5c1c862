/*
 * Shows the adjust-goal top bar, passing a back callback that is remembered per view model
 * instance.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun BackHandlerContent(viewModel: EditGoalViewModel) {
  val onWentBack = remember(viewModel) {viewModel::onBackPressed};
  AdjustGoalTopBar(onWentBack);
}
