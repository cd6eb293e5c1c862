package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

class DiscoverContentLambda(
    val viewModel: DiscoverViewModel,
    val state: ToastPresenter,
    val uiState: StateValue<DiscoverViewState>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Keyed on Unit, so toast collection starts once when this enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.collectToasts(state)
        }
        // Each status maps to one screen. EmptyValues deliberately draws nothing, and only
        // UpdateSuccess reads uiState.value.
        when (uiState.status) {
            is UpdateSuccess -> {
                DiscoverContent(
                    contentPadding = Modifier.padding(paddingValues),
                    uiState = uiState.value,
                    onViewCoursesClicked = viewModel::viewCoursesClicked,
                    onPickClicked = viewModel::onPickClicked,
                    onViewAllChaptersClicked = viewModel::onViewAllChaptersClicked,
                    onViewAllArticlesClicked = viewModel::onViewAllArticlesClicked,
                    onRecipesCardClicked = viewModel::onRecipesCardClicked,
                    onMealPlansCardClicked = viewModel::onMealPlansCardClicked,
                    onChapterClicked = { course, chapter ->
                        viewModel.onChapterClicked(course, chapter)
                    },
                )
            }

            is LoadingState -> AnimationLoadingState()

            is Failure -> ErrorContent()

            is EmptyValues -> {}
        }
    }
}
