/*
 * Shows explanation pages before measurement logging and turns view-model navigation events into
 * activity actions. The Compose view renders whichever page type the view model's state holds,
 * with back and continue wired to its page methods. A back-press callback also steps back one
 * page. Events collected from onViewCreated fall through to default back handling, notify the
 * hosting measurement activity, or open meal logging through a lazily obtained navigator.
 */
package com.garvavia.ui.seriesMeasurementUI

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garvavia.common.meal.MealLogEntryRoute
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.BaseLogExplanationFragment
import unnamed.BaseMeasurementActivity
import unnamed.ContinueContent
import unnamed.ContinueScreen
import unnamed.ExplanationData
import unnamed.ExplanationMultiScreenData
import unnamed.ExplanationSingleScreenData
import unnamed.MealLogEntryActions
import unnamed.ThemedDialogContent
import dagger.Lazy

class LogExplanationFragment : BaseLogExplanationFragment() {

    /**
     * Enabled from construction. Only the NavigateBack event turns it off, and no shown code turns
     * it back on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.goToPreviousPage()
        }
    }

    private val viewModel by viewModels<SeriesMeasurementViewModel>()
    /**
     * The navigator is resolved with get() only when a meal-log event arrives. It must be assigned
     * before then, or the lateinit access throws.
     */
    lateinit var mealLogNavigator: Lazy<MealLogEntryActions>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // collectAsState recomposes this content whenever the view model publishes a new
            // state.
            val state by viewModel.state.collectAsState()
            val screen = state.data.explanationData
            ThemedDialogContent(false) {
                ScreenContent(screen)
            }
            // The registration is scoped to viewLifecycleOwner, so the dispatcher drops it when
            // the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view lifecycle's scope, so this collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeEvents(viewModel)
        }
    }

    @Composable
    private fun ScreenContent(screen: ExplanationData) {
        // Both page types share the same back and continue handlers and differ only in the
        // composable that draws them.
        when (screen) {
            is ExplanationSingleScreenData -> ContinueScreen(
                data = screen,
                onBackClicked = viewModel::goToPreviousPage,
                onContinueClicked = viewModel::goToNextPage
            )

            is ExplanationMultiScreenData -> ContinueContent(
                data = screen,
                onBackClicked = viewModel::goToPreviousPage,
                onContinueClicked = viewModel::goToNextPage
            )
        }
    }

    /**
     * Declared inner so it can reach backPressedCallback and the fragment's activity while
     * handling events.
     */
    private inner class SideEffectCollector : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) {
            when (value) {
                NavigationEvent.NavigateBack -> {
                    // Disable this callback so the dispatcher falls through to the default back handling.
                    backPressedCallback.isEnabled = false
                    // With this fragment's callback disabled, the dispatcher passes the press to
                    // the next enabled callback or to the activity's default.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                // as? yields null for any host that is not a BaseMeasurementActivity, so the event
                // is then ignored.
                NavigationEvent.NavigateToLoggerScreen -> {
                    (requireActivity() as? BaseMeasurementActivity)?.onContentReady()
                }

                is NavigationEvent.NavigateToMealLogCameraScreen -> {
                    // The timestamp is passed through unchanged, including when it is null.
                    mealLogNavigator.get().onAddMealLog(
                        route = MealLogEntryRoute.BottomBarPlusMenu,
                        timestamp = value.timestamp
                    )
                }
            }
        }
    }

    private suspend fun observeEvents(viewModel: SeriesMeasurementViewModel) {
        // The collection suspends here for as long as the events flow is active or until the
        // launching scope is cancelled.
        viewModel.events.collect(SideEffectCollector())
    }
}
