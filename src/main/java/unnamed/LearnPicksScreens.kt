/*
 * Composable screens for learn picks. ArticleScaffold renders ArticleContent inside a padded,
 * spaced LazyColumn. LearnPicksScreen nests LearnPicksBody inside WeightLogSuccessContent and a
 * titled container with a back button. Both functions pass their callbacks straight down and keep
 * no state of their own.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

object LearnPicksScreens {
    @JvmStatic
    @Composable
    fun ArticleScaffold(
        modifier: Modifier,
        state: ArticleState,
        onArticleClick: (Article) -> Unit,
        onBackClick: () -> Unit
    ) {
        // Padding is 16 dp at the sides and 8 dp at top and bottom. spacedBy puts 12 dp only
        // between items, not before the first or after the last.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            ArticleContent(state, onBackClick, onArticleClick)
        }
    }

    @JvmStatic
    @Composable
    fun LearnPicksScreen(
        state: MeasurementLogViewModel,
        onArticleClick: (Article) -> Unit,
        onPageLoadError: () -> Unit,
        onBackClick: () -> Unit
    ) {
        WeightLogSuccessContent {
            // The title is resolved during composition, so it follows the current configuration's
            // language.
            val stringResource = stringResource(R.string.learn_allpicks_nav_title)
            IconButtonContent(
                title = stringResource,
                onBackClick = onBackClick
            ) {
                // The article, load-error and back callbacks are forwarded unchanged, so
                // LearnPicksBody reports events directly to the caller.
                LearnPicksBody(
                    state = state,
                    onArticleClick = onArticleClick,
                    onPageLoadError = onPageLoadError
                )
            }
        }
    }
}
