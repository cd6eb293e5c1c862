/*
 * Shows the meal plans screen, sending menu presses to the view model and back presses to the
 * fragment's navigator.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.garvavia.discover.generativeMealPlan.MealPlansFragment

@Composable
fun MealPlansToolbarContent(
  viewModel: MealPlansViewModel,
  fragment: MealPlansFragment
) {
  MealPlansScreen(
      onMenuPress = viewModel::onMenuPressed,
      onBackPress = fragment.navigator::navigateBack,
  )
}
