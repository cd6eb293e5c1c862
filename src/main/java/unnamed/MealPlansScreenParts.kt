package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlansFragment

// The parts of the meal plans list (MealPlanComposables) and of its fragment's graph.

/** The fragment component's injection of the meal plans list (FragmentComponentImpl). */
interface MealPlansFragmentInjector {
    fun injectMealPlansFragment(mealPlansFragment: MealPlansFragment)
}

/** The analytics a meal plan's screens log their recipe views to (ViewRecipeLambda casts it to its logger). */
class EventLoggingNavigator(@JvmField val analytics: Any)

/** A screen's status as the list reads it from its state (StateResult). */
typealias UiStatus = StateResult

/** The whole screen while its first load runs or failed; [content] once there is something to show. */
@Composable
fun UiStatusContent(status: UiStatus, onRetry: () -> Unit, content: @Composable () -> Unit) {
    when (status) {
        is LoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.testTag("status_loading"))
        }
        is ErrorState -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.error_generic), style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onRetry, modifier = Modifier.testTag("status_retry")) {
                Text(stringResource(R.string.discover_retry))
            }
        }
        else -> content()
    }
}

/** What a meal plan's card (MealPlanButton) shows: its banner over its title. */
@Composable
internal fun MealPlanButtonContent(mealPlan: MealPlan) {
    Column(Modifier.fillMaxSize()) {
        AsyncImage(
            model = mealPlan.bannerUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
        Text(mealPlan.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
    }
}

/** The spinner under the list while its next page loads. */
@Composable
fun PaginationLoading() {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.testTag("pagination_loading"))
    }
}

/** The row under the list when its next page failed, with a retry. */
@Composable
fun PaginationError(onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.meal_plans_pagination_error), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onRetry, modifier = Modifier.testTag("pagination_retry")) {
            Text(stringResource(R.string.discover_retry))
        }
    }
}
