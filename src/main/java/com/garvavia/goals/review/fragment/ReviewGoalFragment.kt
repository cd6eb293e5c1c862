/*
 * Hosts the review-goal screen in a Compose view. onCreateView builds the UI and starts coroutines
 * that collect the view model's navigation and effect streams, and onViewCreated sends system back
 * presses to the view model. The composition and the back callback are both tied to the view
 * lifecycle, so they end when the fragment's view is destroyed.
 */
package com.garvavia.goals.review.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import unnamed.AnalyticsTracker
import unnamed.ReviewGoalBaseFragment
import unnamed.ReviewGoalEffectHandler
import unnamed.ReviewGoalNavigationHandler
import unnamed.ReviewGoalScreen
import unnamed.ReviewGoalViewModel
import unnamed.ThemedDialogContent

class ReviewGoalFragment : ReviewGoalBaseFragment() {

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ReviewGoalViewModel by viewModels()

    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                ThemedDialogContent(false) {
                    ReviewGoalScreen()
                }
                // Keyed on Unit, each effect starts once per composition and is cancelled when the
                // composition is disposed.
                LaunchedEffect(Unit) { collectNavigation(viewModel) }
                LaunchedEffect(Unit) { collectEffects(viewModel) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // While this callback is registered, back presses go to the view model instead of the
        // default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
    }

    private suspend fun collectEffects(viewModel: ReviewGoalViewModel) {
        // A new handler is built on each collection and receives every emitted effect.
        viewModel.effects.collect(ReviewGoalEffectHandler(this))
    }

    private suspend fun collectNavigation(viewModel: ReviewGoalViewModel) {
        viewModel.navigation.collect(ReviewGoalNavigationHandler(this, viewModel))
    }
}
