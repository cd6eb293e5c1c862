/*
 * Drives two discover web-view screens inside the real application under Robolectric. Each test
 * first seeds its data through standIn.call, then opens the screen. It finds the one WebView by
 * walking the fragment's view tree with webViews and reads what the WebView's shadow last loaded.
 * The chapter test also checks the patient's hints through the API and calls the shadow's
 * WebViewClient by hand to see when the screen closes. The recipe test reaches its page through
 * the recipes list and then checks the keep-screen-on toggle.
 */
package com.garvavia.discover

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import com.garvavia.discover.webview.DiscoverWebViewFragment
import com.garvavia.discover.webviewContent.CourseWebViewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.trackedEvents
import com.garvavia.testing.network
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.PatientHintsApi

/**
 * Under the real application, the discover tab's web views: a course's chapter (CourseWebViewFragment, a chapter
 * tapped on the tab) and a recipe (DiscoverWebViewFragment, a recipe tapped in the recipes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DiscoverWebViewsTest : StandInTestBase() {
    /**
     * Collects web views depth first. A WebView is returned on its own without looking inside it,
     * and a ViewGroup recurses over its children in index order. Any other view gives an empty
     * list. Callers use single(), so a screen with zero or two web views fails the test.
     */
    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).webViews() } }.orEmpty()

    @Test
    fun aChapterLoadsItsPageMarksTheProgrammeContentSeenAndLeavesAtASkipUrl() {
        // The patient's uuid scopes the hint and course-progress seeds that follow.
        val patient = SignedInPatient(standIn, "chapter@example.org")
        // One PROGRAMME_CONTENT hint is seeded so the later none { } check has something to see
        // disappear; with no hint seeded that check would pass at once.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-hints", """[{"kind":"PROGRAMME_CONTENT","hint":{"modifiedProgrammeIds":[11]}}]""")
        // A course with one chapter of two lessons. The course's own view_url is the address that
        // later counts as the end of the chapter.
        standIn.call("POST", "/stand-in/courses", """[{"cms_entry_id":"sleep","title":"Sleep well","view_url":"https://web.example/courses/sleep",
            "chapters":[{"cms_entry_id":"c1","title":"Why sleep","lessons":[{"cms_entry_id":"l1","view_url":"https://web.example/l1"},{"cms_entry_id":"l2","view_url":"https://web.example/l2"}]}]}]""")
        // Lesson l1 is stored as done, so the page expected to load is l2, not l1.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/course-progress/sleep", """["l1"]""")
        val activity = discoverTab("chapter@example.org")
        // The process's start registers the connection's callback, and the network is there, as the system tells it.
        activity.network(true)
        // The chapter is found by its seeded title.
        activity.tapOn("Why sleep")
        val fragment = activity.opened<CourseWebViewFragment>()
        // single() also asserts that the chapter screen holds exactly one WebView.
        val webView = fragment.requireView().webViews().single()
        // The lesson's view_url is compared as a whole string, so it must match the seed exactly.
        waitFor { shadowOf(webView).lastLoadedUrl == "https://web.example/l2" }
        // Opening the course's content marks its programme hints reviewed: the badge has nothing left to count.
        waitFor { runBlocking { patient.api<PatientHintsApi>().getPatientHints().body()!! }.none { it.kind == "PROGRAMME_CONTENT" } }

        // A lesson's page is not the end; the course's own page (a skip URL) is, and the screen leaves.
        val client = shadowOf(webView).webViewClient
        // Calling onPageFinished directly stands for the page finishing a navigation. l3 is
        // neither the course page nor a seeded lesson, yet the fragment must stay.
        client.onPageFinished(webView, "https://web.example/l3")
        // Runs the work posted to the main looper, so any navigation started by the callback has
        // happened before isAdded is read.
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.isAdded)
        // The course's own view_url makes the screen leave.
        client.onPageFinished(webView, "https://web.example/courses/sleep")
        ShadowLooper.idleMainLooper()
        // isAdded false means the fragment was removed, so the screen was left.
        assertFalse(fragment.isAdded)
        // The wait only needs one event to appear; the count that follows then rejects a
        // duplicate.
        waitFor { trackedEvents().any { it.first == "Learn Tab Interactions" } }
        assertEquals(1, trackedEvents().count { it.first == "Learn Tab Interactions" })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aRecipeLoadsItsPageAndMayKeepTheScreenOn() {
        // This patient is only needed to exist, so its uuid is not kept.
        SignedInPatient(standIn, "recipe.page@example.org")
        standIn.call("POST", "/stand-in/recipes", "[${recipe("tofu-bowl", "vegan")}]")
        val (activity, recipes) = recipesOf("recipe.page@example.org")
        // runCatching turns a missing view or a null compose root into false, so the wait goes on
        // until the list has laid out at least one recipe_item.
        waitFor { runCatching { recipes.requireView().composeRoot()!!.measureAndLayoutForTest(); recipes.nodes().tagged("recipe_item").isNotEmpty() }.getOrDefault(false) }
        // The slug is matched as a text because the shared helper uses the slug as the title.
        recipes.nodes().tagged("recipe_item").first { "tofu-bowl" in it.all().texts() }.click()
        val fragment = activity.opened<DiscoverWebViewFragment>()
        // Forces a layout of the compose content before the view tree is walked for the WebView.
        fragment.requireView().composeRoot()!!.measureAndLayoutForTest()
        val webView = fragment.requireView().webViews().single()
        // The loaded URL is the seeded recipe's view_url.
        assertEquals("https://web.example/recipes/tofu-bowl", shadowOf(webView).lastLoadedUrl)

        // The tagged node must be unique; its click is expected to set keepScreenOn on the compose
        // root's view.
        fragment.nodes().tagged("keep_screen_on").single().click()
        waitFor { fragment.requireView().composeRoot()!!.view.keepScreenOn }
    }
}
