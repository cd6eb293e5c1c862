/*
 * Shows the goal-settings sheet from a ReviewGoalExplainerViewModel, plus a header for the goal
 * review steps. The sheet's back gesture goes to the view model, and the screen leaves only
 * through onNavigateBack when the view model emits a navigation event. Closing therefore runs
 * through the view model's event stream, not directly from the back handler.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R

object GoalSettingScreens {
    @Composable
    fun GoalSettingsScreen(
        viewModel: ReviewGoalExplainerViewModel = viewModel(),
        onNavigateBack: () -> Unit
    ) {

        // Keyed on Unit, so collection starts once when the screen enters composition, and every
        // emitted event calls onNavigateBack whatever its value.
        LaunchedEffect(Unit) {
            viewModel.navigationEvents.collect { onNavigateBack() }
        }
        // Remembering the method reference per view model hands the back handler the same callback
        // across recompositions.
        val handleBackOnBackClicked = remember(viewModel) { viewModel::onBackClicked }
        ModalSheetBackHandler(
            onBack = handleBackOnBackClicked
        )

        // Reading the collected value here makes the screen recompose whenever the ui state flow
        // emits.
        val screenState = viewModel.uiState().collectAsState().value.data

        ThemedDialogContent {
            ReorderableContentLambda(screenState, viewModel)
        }
    }

    @Composable
    fun ReviewGoalsHeader(
        step: Int,
        onBack: () -> Unit
    ) {
        ProgressHeader(
            null,
            stringResource(
                R.string.goal_setting_explainer_review_goals_header,
            ),
            0L,
            step,
            4,
            0L,
            0L,
            onBack,
        )
    }
}
