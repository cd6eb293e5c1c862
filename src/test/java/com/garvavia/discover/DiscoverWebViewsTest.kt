package com.garvavia.discover

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.discover.webview.DiscoverWebViewFragment
import com.garvavia.discover.webviewContent.CourseWebViewFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AnalyticsTracker2
import unnamed.BaseActivity
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DiscoverWebViewViewModel
import unnamed.EventLogger2
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LearnProgramViewModel
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.AnalyticsHolder9
import unnamed.MenuSelectionListener
import unnamed.ObservableToggle
import unnamed.PatientHintsApi
import unnamed.PatientHintsRepositoryImplementation
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import com.garvavia.activity.BottomMenuSelection

/** The discover tab's web views: a course's chapter (CourseWebViewFragment) and an article or recipe (DiscoverWebViewFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class DiscoverWebViewsTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = SharedPreferencesStore(context.getSharedPreferences("discover_web_views_test", Context.MODE_PRIVATE))
    private val events = mutableListOf<String>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName
        }
    }

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    private fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(WebViewHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).addToBackStack(null).commit()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).webViews() } }.orEmpty()

    @Test
    fun aChapterLoadsItsPageMarksTheProgrammeContentSeenAndLeavesAtASkipUrl() {
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-hints", """[{"kind":"PROGRAMME_CONTENT","hint":{"modifiedProgrammeIds":[11]}}]""")
        val toggles = FeatureToggleSync(CoroutineScope(Dispatchers.Unconfined), FeatureToggleList(storage), patient.api<FeatureToggleApi>(), AnalyticsHolder9(analytics))
        val hints = PatientHintsRepositoryImplementation(patient.api<PatientHintsApi>(), toggles, Dispatchers.Unconfined)
        runBlocking { hints.fetchPairs() }
        ScreenGraph.viewModels = mapOf(LearnProgramViewModel::class.java to { _ -> LearnProgramViewModel(hints) })
        ScreenGraph.injectFragment = { fragment ->
            fragment as CourseWebViewFragment
            val scope = CoroutineScope(Dispatchers.Unconfined)
            val preferences = PreferencesRepository(storage)
            fragment.featuresConfigurationRepository = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
                patient.api<FeaturesConfigApi>(), preferences, FeaturesConfigCache(storage, com.squareup.moshi.Moshi.Builder().build(), TimberLogger()),
                null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
            fragment.connectionManager = object : ObservableToggle {
                override val isEnabled = true
                override val enabledFlow = MutableStateFlow(true)
            }
            fragment.analytics = analytics
            fragment.navigator = ExternalNavigationHandler(fragment.requireActivity() as BaseActivity, ExternalLinkHandler(ExternalLinkSettings(true)))
        }
        val fragment = show(CourseWebViewFragment().apply {
            arguments = bundleOf("chapterUrl" to "https://web.example/l2", "skipUrls" to arrayOf("https://web.example/courses/sleep"))
        })
        val webView = fragment.requireView().webViews().single()
        waitFor { shadowOf(webView).lastLoadedUrl == "https://web.example/l2" }
        // Opening the course's content marks its programme hints reviewed: the badge has nothing left to count.
        waitFor { runBlocking { patient.api<PatientHintsApi>().getPatientHints().body()!! }.none { it.kind == "PROGRAMME_CONTENT" } }

        // A lesson's page is not the end; the course's own page (a skip URL) is, and the screen leaves.
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "https://web.example/l3")
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.isAdded)
        client.onPageFinished(webView, "https://web.example/courses/sleep")
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.isAdded)
        assertEquals(listOf("Learn Tab Interactions"), events)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aRecipeLoadsItsPageAndMayKeepTheScreenOn() {
        ScreenGraph.viewModels = mapOf(DiscoverWebViewViewModel::class.java to { handle ->
            DiscoverWebViewViewModel(TimberLogger(), handle, AnalyticsTracker2(analytics), AnalyticsTracker2(analytics))
        })
        val fragment = show(DiscoverWebViewFragment().apply {
            arguments = bundleOf("webViewUrl" to "https://web.example/recipes/tofu-bowl", "contentId" to "tofu-bowl", "contentType" to "recipe")
        })
        fragment.requireView().composeRoot()!!.measureAndLayoutForTest()
        val webView = fragment.requireView().webViews().single()
        assertEquals("https://web.example/recipes/tofu-bowl", shadowOf(webView).lastLoadedUrl)

        fragment.nodes().tagged("keep_screen_on").single().click()
        waitFor { fragment.requireView().composeRoot()!!.view.keepScreenOn }
    }
}

/** The web views' host: an activity of the app's that takes the bottom menu's visibility as MainActivity does. */
class WebViewHostActivity : BaseActivity(), MenuSelectionListener {
    override fun onVisibilityChanged(isVisible: Boolean) = Unit

    override fun onMenuSelected(selection: BottomMenuSelection) = Unit
}
