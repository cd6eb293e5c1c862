/*
 * Renders the Discover screen body inside the given padding. It starts collecting the view model's
 * toasts into the toast presenter, then picks the screen from the current status. Success draws
 * DiscoverContent wired to view model handlers. Loading shows an animation. Failure shows a
 * generic error whose retry calls load.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

class DiscoverContentLambda(
    val viewModel: DiscoverViewModel,
    val state: ToastPresenter,
    val uiState: StateValue<DiscoverViewState>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Keyed on Unit, the effect starts once when this enters composition and is cancelled when
        // it leaves, so recomposing does not restart toast collection.
        LaunchedEffect(Unit) {
            viewModel.collectToasts(state)
        }
        // Each status maps to one screen. EmptyValues deliberately draws nothing, and only
        // UpdateSuccess reads uiState.data.
        when (uiState.status) {
            is UpdateSuccess -> {
                // Every click handler is a view model method, so this class keeps no UI state of
                // its own beyond the presenter it forwards.
                DiscoverContent(
                    modifier = Modifier.padding(paddingValues),
                    discoverViewState = uiState.data,
                    onLearnNowClick = viewModel::viewCoursesClicked,
                    onArticleClick = viewModel::onPickClicked,
                    onAllChaptersButtonClicked = viewModel::onViewAllChaptersClicked,
                    onViewAllArticlesClick = viewModel::onViewAllArticlesClicked,
                    onRecipesCardClicked = viewModel::onRecipesCardClicked,
                    onMealPlansCardClicked = viewModel::onMealPlansCardClicked,
                    onChapterClicked = { course, chapter ->
                        viewModel.onChapterClicked(course, chapter)
                    },
                )
            }

            is LoadingState -> AnimationLoadingState()

            is Failure -> ErrorContent(R.string.error_generic, viewModel::load)

            is EmptyValues -> {}
        }
    }
}
