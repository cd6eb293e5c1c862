package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Shows navigator's pages in a pager and animates it to page navigator.page whenever the shown
 * page differs.
 */
class ComposableStateContent(
    val navigator: ReviewGoalExplainerViewState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The lambda is read lazily, so a change in navigator.pageCount is picked up without
        // recreating the state.
        val pagerState = rememberPagerState(pageCount = { navigator.numberOfPages })
        val scope = rememberCoroutineScope()
        // Pages are switched programmatically only, so user scrolling is disabled.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(padding).padding(top = 8.dp),
            beyondViewportPageCount = 3,
            userScrollEnabled = false
        ) { page ->
            NavigationPage(page)
        }

        if (pagerState.currentPage != navigator.page) {
            // Keyed on the target page, so a further change of navigator.page while the pages
            // stay mismatched restarts it.
            LaunchedEffect(navigator.page) {
                // The remembered scope outlives this effect, so the animation is not cancelled
                // when the pages match and the effect leaves composition.
                scope.launch { pagerState.animateScrollToPage(navigator.page) }
            }
        }
    }
}
