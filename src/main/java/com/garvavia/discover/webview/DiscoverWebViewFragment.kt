/*
 * Shows web content through the base fragment's Compose content and adds two behaviours on top of
 * it. While the view model's state reports isReady, a keep-screen-on switch controls the host
 * view's keepScreenOn flag, which is always cleared when that block leaves composition. The
 * fragment also supplies its own WebView subclass. On each scroll, that subclass checks whether
 * the content's end has been reached and sends one analytics event chosen by the view model's
 * contentType. The view model's loaded flag is the shared state that stops the event from being
 * sent again.
 */
package com.garvavia.discover.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsContentType
import unnamed.ComposeWebViewFragment
import unnamed.ContentType
import unnamed.DiscoverWebViewViewModel
import unnamed.KeepScreenOnSwitch
import unnamed.trackEvent
import unnamed.value

@AndroidEntryPoint
class DiscoverWebViewFragment : ComposeWebViewFragment() {
    private val viewModel: DiscoverWebViewViewModel by viewModels()

    @Composable
    override fun Content(
        modifier: Modifier,
        url: String?,
        topBar: Boolean,
    ) {
        // The base content is drawn first. The rest of this method only adds effects and draws
        // nothing of its own.
        super.Content(modifier, url, topBar)
        val state by viewModel.state.collectAsState()
        if (state.value.isReady) {
            val view = LocalView.current
            KeepScreenOnSwitch(
                onEnable = { view.keepScreenOn = true },
                onDisable = { view.keepScreenOn = false },
            )
            // Keyed on Unit, so this runs once while the ready block stays composed. If isReady
            // turns false or the composition ends, onDispose clears the flag so the screen is not
            // left forced on.
            DisposableEffect(Unit) {
                onDispose { view.keepScreenOn = false }
            }
        }
    }

    override fun createWebView(): WebView =
        ScrollAwareWebView(requireContext()).apply {
            // Only scrollY is used. The fragment is passed in so the nested class can reach its
            // private view model.
            setOnScrollChangeListener { _, _, scrollY, _, _ -> trackScrollEnd(this@DiscoverWebViewFragment, scrollY) }
        }

    class ScrollAwareWebView(context: Context) : WebView(context) {
        // Reports the first time the content has been scrolled to its very end.
        fun trackScrollEnd(
            fragment: DiscoverWebViewFragment,
            scrollY: Int,
        ) = with(fragment.viewModel) {
            // The end is reached when visible height plus scroll offset equals the full scroll
            // range. For example, 800 + 1200 equals a range of 2000, but a scrollY of 1199 does
            // not match. The loaded flag stops a repeat.
            if (measuredHeight + scrollY == computeVerticalScrollRange() && !loaded) {
                when (contentType) {
                    ContentType.RECIPE -> {
                        val analyticalAttributes = mapOf(
                            "content_id" to state.value.value.contentId,
                            "content_type" to "recipe",
                        )
                        // Recipe events go through tracker and use a literal content type string.
                        trackEvent(tracker.analytics, "Recipe Scrolled End", analyticalAttributes)
                    }
                    ContentType.ARTICLE -> {
                        val analyticalAttributes = mapOf(
                            "content_type" to AnalyticsContentType.ARTICLE,
                            "content_id" to state.value.value.contentId,
                        )
                        // Article events go through dataSource instead and use the shared
                        // AnalyticsContentType constant.
                        trackEvent(dataSource.analytics, "Learn Article Scrolled End", analyticalAttributes)
                    }
                }
                // This flag is set after any branch, so later scrolls to the end send nothing
                // while this view model lives.
                loaded = true
            }
        }
    }
}
