/*
 * Hosts the daily nutrition insights screen as Compose content inside a fragment, using an
 * injected view model and navigator. onCreateView builds a ComposeView, wraps the screen in
 * GarvaviaTheme and sets the status bar colour from the theme before drawing the screen. The
 * screen's callbacks open a log detail activity or start the subscription navigation flow.
 * collectEvents is a separate suspend entry point that forwards a source's events to a collector
 * built around this fragment.
 */
package com.garvavia.home.ui.dailyNutritionInsights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import unnamed.DailyNutritionInsightsBaseFragment
import unnamed.DailyNutritionInsightsCollector
import unnamed.DailyNutritionInsightsViewModel
import unnamed.InsightsEventSource
import unnamed.LocalColors
import unnamed.Navigator
import unnamed.GarvaviaTheme
import unnamed.GarvaviaThemeExtras
import unnamed.isSameColor
import unnamed.mB2

@AndroidEntryPoint
class DailyNutritionInsightsFragment : DailyNutritionInsightsBaseFragment() {
    @Inject
    lateinit var viewModel: DailyNutritionInsightsViewModel

    @Inject
    lateinit var navigator: Navigator

    // Collects the events flow until the calling coroutine is cancelled.
    suspend fun collectEvents(source: InsightsEventSource) {
        // Each call builds a new collector, so two concurrent calls would deliver every event
        // twice.
        source.events.collect(DailyNutritionInsightsCollector(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built only in code: no layout is inflated, and inflater and container go
        // unused.
        return ComposeView(requireContext()).apply {
            // The strategy decides when the composition is disposed, which ties the screen's state
            // to the view or fragment lifecycle.
            setViewCompositionStrategy(mB2.b.a)
            setContent {
                GarvaviaTheme {
                    val titleColors = GarvaviaThemeExtras.colors
                    // Must run inside GarvaviaTheme, because applyStatusBarStyle reads
                    // LocalColors.current and needs the theme's values. It runs again on every
                    // recomposition of this block.
                    applyStatusBarStyle(titleColors.background)
                    // requireContext() is called when a callback fires, not while composing, so it
                    // throws if a tap arrives after the fragment detaches.
                    DailyNutritionInsightsScreen(
                        viewModel = this@DailyNutritionInsightsFragment.viewModel,
                        onNavigateToLogDetail = { logId ->
                            LogDetailActivity.launch(requireContext(), logId, viewModel.storage)
                        },
                        onViewPlans = {
                            navigator.navigateToSubscription(requireContext()).launchIn(lifecycleScope)
                        },
                    )
                }
            }
        }
    }

    /**
     * Calls requireActivity(), so it throws if composed while the fragment has no activity; it
     * changes the shared activity window, which stays changed after this screen leaves.
     */
    @Composable
    fun applyStatusBarStyle(titleColors: Color) {
        val window = requireActivity().window
        // Compose colour is turned into a packed ARGB int, the format the window API expects.
        window.statusBarColor = titleColors.toArgb()
        val windowInsetController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance unless the color equals the theme's background color.
        windowInsetController.isAppearanceLightStatusBars = !titleColors.isSameColor(LocalColors.current.background)
    }
}
