package com.garvavia.goals.explainer.reviewGoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import unnamed.HiltIntroFragmentBase
import unnamed.ReviewGoalExplainerViewModel
import unnamed.ReviewGoalsIntroContent

/**
 * The goals review's intro ("?" on the review list, `navigateToReviewGoalsIntro`): four pages, Continue goes on,
 * the last page's button finishes it, Back goes a page back or leaves. Written from its callers.
 */
class ReviewGoalsIntroFragment : HiltIntroFragmentBase() {

    val viewModel = viewModels<ReviewGoalExplainerViewModel>()

    override fun inject() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { ReviewGoalsIntroContent(this@ReviewGoalsIntroFragment) }
        }
}
