/*
 * Builds the home screen as a ComposeView and wires it to its view models for as long as the
 * fragment's view lives. Four coroutines on the view lifecycle scope collect while the view is at
 * least STARTED. Two read uiEvents, one forwards navigation events, and one turns the
 * activity-wide refresh signal into a banner reload. An observer on the home back stack entry
 * refreshes data on each resume, and a view-lifecycle observer removes it when the view is
 * destroyed.
 */
package com.garvavia.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.DeeplinkRouter
import unnamed.MeasurementIntentFactory2
import unnamed.UrlNavigator
import unnamed.collectHomeNavigation
import unnamed.Logger2
import unnamed.MessageSyncViewModel
import unnamed.ToastPresenter

/**
 * The home screen of the application.
 */
@AndroidEntryPoint
class HomeFragment : HomeBaseFragment() {
  @Inject lateinit var deeplinkRouter: DeeplinkRouter
  @Inject lateinit var syncApi: ToastPresenter
  @Inject lateinit var logSink: Logger2
  @Inject internal lateinit var presenterCallbackHolder: UrlNavigator
  @Inject internal lateinit var sessionNavigatorHolder: MeasurementIntentFactory2

  /**
   * Scoped to this fragment, while homeViewModel is shared with the host activity.
   */
  internal val viewModel: HomeViewModel by viewModels()

  private val homeViewModel: MessageSyncViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
      )
      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // Of all event types, this collector acts only on ShowToastWithMessage, resolving its
          // Int as a string resource id.
          viewModel.uiEvents.collect { event ->
            when (event) {
              is HomeEvent.ViewPagerScrollToTop -> {
              }

              is HomeEvent.ShowConnectTrackerDialog -> {}
              is HomeEvent.ShowGenericMultiGoalsDialog -> {

              }

              is HomeEvent.ShowToastWithMessage -> {
                  syncApi.show(requireContext(), getString(event.message))
              }

              is HomeEvent.ShowToastForFutureTodos -> {
              }

              is HomeEvent.ShowDailyMealLoggingFeedbackCelebrationToast -> {
              }
            }
          }
        }
      }
      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // A second collector of uiEvents; only the three dialog or navigation events move here,
          // and toast events are ignored.
          viewModel.uiEvents.collect { event ->
            when (event) {
              is HomeEvent.ViewPagerScrollToTop -> {
                findNavController().navigate(HomeFragmentDirections.actionHomeToColdStart())
                // return@collect ends the handling of this one event only, and collection
                // continues with the next emission.
                return@collect
              }

              // The screen (PullRefreshContent) shows the connect-tracker and the goal's progress dialogs.
              is HomeEvent.ShowConnectTrackerDialog,
              is HomeEvent.ShowGenericMultiGoalsDialog,
              is HomeEvent.ShowToastWithMessage,
              is HomeEvent.ShowToastForFutureTodos,
              is HomeEvent.ShowDailyMealLoggingFeedbackCelebrationToast -> {
                return@collect
              }
            }
          }
        }
      }
      viewLifecycleOwner.lifecycleScope.launch {
        collectHomeNavigation(Lifecycle.State.STARTED, viewModel.navigationEvents, this@HomeFragment)
      }
      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // Each emission of the activity-scoped refresh signal reloads the banner list, so other
          // screens in the activity can trigger it.
          homeViewModel.refreshSignal.collect { viewModel.refreshBannerList() }
        }
      }
      // Observing the home entry rather than the view means ON_RESUME fires when navigation
      // returns to this destination. getBackStackEntry throws if homeFragment is not on the back
      // stack.
      val backStackEntry = findNavController().getBackStackEntry(R.id.homeFragment)
      val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
          // If the entry is already resumed when the observer is added, the lifecycle registry
          // delivers ON_RESUME at once, so this branch can also run on first creation.
          Lifecycle.Event.ON_RESUME -> {
            // Back on home (e.g. from the habits flow): the selected day again, without the spinner.
            viewModel.refreshData(showLoading = true)
            viewModel.fetchBottomSheetData(forceRefresh = true)
          }
          else -> {
          }
        }
      }.also(backStackEntry.lifecycle::addObserver)
      viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
          // The back stack entry outlives each view. Without this removal, every recreated view
          // would add another observer, and each resume would refresh once per stale observer.
          backStackEntry.lifecycle.removeObserver(lifecycleEventObserver)
        }
      })
      setContent { NavigationContent(viewModel, this@HomeFragment) }
    }
  }
}
