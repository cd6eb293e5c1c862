/*
 * Shows the goals explainer in a ComposeView whose composition ends with the fragment's view.
 * Closing calls the view model's proceed, and the close button never navigates by itself. Only the
 * callback handed to reviewEventsSuspend navigates up, from an effect started once per
 * composition.
 */
package com.garvavia.goals.explainer.reviewGoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import unnamed.GoalsExplainer
import unnamed.HiltIntroFragmentBase
import unnamed.ReviewGoalsExplainerViewModel
import unnamed.ThemedDialogContent
import unnamed.reviewEventsSuspend

/**
 * What a goal's review is (the review list's explanation link, `navigateToReviewGoalsExplainer`): GoalsExplainer,
 * whose cross and Back leave it. Written from its callers.
 */
class ReviewGoalsExplainerFragment : HiltIntroFragmentBase() {

    /**
     * The view model is kept as the lazy delegate and only resolved inside the composition.
     */
    val viewModelLazy = viewModels<ReviewGoalsExplainerViewModel>()

    override fun inject() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The first access creates or fetches the fragment-scoped view model.
                val viewModel = viewModelLazy.value
                ThemedDialogContent { GoalsExplainer(onCloseClicked = viewModel::proceed) }
                // With Unit as its key the effect starts once and is cancelled when the content
                // leaves the composition, so navigation only happens while the screen is shown.
                LaunchedEffect(Unit) { viewModel.reviewEventsSuspend { findNavController().navigateUp() } }
            }
        }
}
