/*
 * Renders a paged list of meal plans from a view model's state inside a scaffold with a back
 * button and status handling. MealPlanScreen reads the state and passes the flags and callbacks to
 * MealPlanContent. MealPlanContent wraps MealPlanList in the top bar and UiStatusContent.
 * MealPlanList shows one button per plan and optional loading and error rows at the end, and it
 * calls onLoadMore when the end of the list is visible.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun MealPlanScreen(
    viewModel: MealPlansViewModel,
    onMealPlanPressed: (MealPlan) -> Unit,
    onRetryPressed: () -> Unit,
    onLoadMoreMealPlans: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Recomposes on every state change; status drives the surrounding status content, data holds
    // the list and pagination flags.
    val uiState = viewModel.state.collectAsState().value
    val state = uiState.data
    val mealPlans = state.mealPlans
    // Flags map by position: enabled takes showPaginationLoading and adds the spinner row, and
    // loading takes showPaginationLoadingError and adds the retry row.
    MealPlanContent(
        title = R.string.meal_plans_screen_title,
        status = uiState.status as UiStatus,
        list = mealPlans,
        enabled = state.showPaginationLoading,
        loading = state.showPaginationLoadingError,
        onItemClick = onMealPlanPressed,
        onRetry = onRetryPressed,
        onLoadMore = onLoadMoreMealPlans,
        onAddClick = onBackPressed,
    )
}

@Composable
fun MealPlanContent(
    title: Int,
    status: UiStatus,
    list: List<MealPlan>,
    enabled: Boolean,
    loading: Boolean,
    onItemClick: (MealPlan) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onAddClick: () -> Unit,
) {
    // The top bar's back button runs onAddClick, which MealPlanScreen fills with onBackPressed.
    ScaffoldLayout(topBar = { TopBar(stringResource(title), navigationIcon = { BackButton(onAddClick) }) }) { padding ->
        UiStatusContent(status = status, onRetry = onRetry) {
            MealPlanList(
                modifier = Modifier.padding(padding),
                list = list,
                enabled = enabled,
                loading = loading,
                onItemClick = onItemClick,
                onRetry = onRetry,
                onLoadMore = onLoadMore
            )
        }
    }
}

@Composable
internal fun MealPlanList(
    modifier: Modifier = Modifier,
    list: List<MealPlan>,
    enabled: Boolean,
    loading: Boolean,
    onItemClick: (MealPlan) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.padding(horizontal = 16.dp),
        state = listState,
        contentPadding = PaddingValues(top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Rows come in this order: one button per plan, then the spinner, then the error row. Both
        // extra rows can show at once, so indices past list.lastIndex belong to them.
        items(list) { mealPlan ->
            MealPlanButton(mealPlan = mealPlan, onPressed = { onItemClick(mealPlan) })
        }
        if (enabled) {
            item { PaginationLoading() }
        }
        if (loading) {
            item { PaginationError(onRetry = onRetry) }
        }
    }
    // Asks for more meal plans once the end of the list has been scrolled into view.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        // The effect restarts only when the first visible index changes. With 10 plans lastIndex
        // is 9, so seeing row 9 or the spinner at 10 requests more. With an empty list lastIndex
        // is -1, so any visible row triggers the call, while no visible rows gives null and no
        // call.
        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        if (lastVisibleIndex != null && lastVisibleIndex >= list.lastIndex) {
            onLoadMore()
        }
    }
}
