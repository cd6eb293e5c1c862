/*
 * A Hilt-injected fragment whose view is a ComposeView that hosts the Content composable. Content
 * collects state from its view model and shows an error toast whenever the status changes to
 * ErrorState. It fades the summary out while loading and sends each UI event through a fresh
 * OnboardingSubmitAction. A separate effect collects the view model's navigation events and passes
 * each one, with this fragment, to the injected navigator. The activity-scoped field is resolved
 * lazily, so it is not touched until something reads it.
 */
package com.garvavia.onboarding.classic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.garvavia.onboarding.OnboardingNavigator
import unnamed.BaseOnboardingSummaryFragment
import unnamed.ErrorState
import unnamed.LoadingState
import unnamed.NoteEditorViewModel
import unnamed.OnboardingSubmitAction
import unnamed.OnboardingSummaryComposable
import unnamed.SelectionViewModel
import unnamed.ThemedDialogContent
import unnamed.ToastPresenter

@AndroidEntryPoint
class OnboardingSummaryFragment : BaseOnboardingSummaryFragment() {
  @Inject lateinit var bulletin: ToastPresenter
  @Inject lateinit var analytics: OnboardingNavigator

  // Shared with the host activity
  // Read by OnboardingSubmitAction, which sends the answers picked
  @JvmField val viewModel =
    ViewModelLazy(
      SelectionViewModel::class,
      { requireActivity().viewModelStore },
      { requireActivity().defaultViewModelProviderFactory },
    ) {
      requireActivity().defaultViewModelCreationExtras
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    ComposeView(requireContext())
      .apply {
        // Ties disposal of the composition to the view tree's lifecycle being destroyed rather
        // than to the view detaching from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { this@OnboardingSummaryFragment.Content() }
      }

  @Composable
  fun Content(viewModel: NoteEditorViewModel = viewModel()) {
    val state = viewModel.currentState().collectAsState().value

    // Keyed on the status, so the toast fires once each time the status changes to an ErrorState,
    // not on every recomposition.
    LaunchedEffect(state.status) {
      if (state.status is ErrorState) bulletin.showErrorRes(R.string.onboarding_summary_error)
    }

    // Content fades out while the state is loading and back in otherwise, animating between 0 and
    // 1 rather than jumping.
    val alpha by animateFloatAsState(if (state.status is LoadingState) 0f else 1f, label = "")

    ThemedDialogContent(false) {
      // Each event builds a new OnboardingSubmitAction from the current view model and this
      // fragment and invokes it straight away.
      OnboardingSummaryComposable(
        state = state,
        onevent = { OnboardingSubmitAction(viewModel, this@OnboardingSummaryFragment).invoke() },
        alpha = alpha,
      )
    }

    // Keyed on Unit, so the collection starts once when Content enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
      viewModel.navigation.collect { analytics.navigate(this@OnboardingSummaryFragment, it) }
    }
  }
}
