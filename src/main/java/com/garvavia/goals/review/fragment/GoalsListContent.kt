/*
 * Renders the body of the goals list: a loading indicator while the state is loading, otherwise
 * the goals content. Its click callbacks are handler objects built on the fragment's view model.
 */
package com.garvavia.goals.review.fragment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.GoalsReviewData
import unnamed.LoadingIndicator as Loading
import unnamed.LoadingStatus
import unnamed.GoalsContent
import unnamed.StateValue as UiState

class GoalsListContent(
    private val goalsState: UiState<GoalsReviewData>,
    private val fragment: GoalsReviewFragment,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Any status other than LoadingStatus shows content, so data is only read in that branch.
        when (goalsState.status) {
            is LoadingStatus -> Loading()
            else -> GoalsContent(
                modifier = Modifier.padding(paddingValues),
                isGoalCentric = true,
                isPremiumUser = goalsState.data.canCreateMoreGoals,
                completedGoals = goalsState.data.activeGoals + goalsState.data.additionalGoals,
                onReviewGoalExplanationCardClicked = remember(fragment.viewModel) { InfoLinkHandler(fragment.viewModel) },
                onCompletedGoalClicked = remember(fragment.viewModel) { CompletedGoalHandler(fragment.viewModel) },
                onCreateOrModifyGoalsButtonClicked = remember(fragment.viewModel) { CreateGoalsHandler(fragment.viewModel) },
            )
        }
    }
}
