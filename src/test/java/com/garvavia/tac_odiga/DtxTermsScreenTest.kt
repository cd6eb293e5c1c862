package com.garvavia.tac_odiga

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.LocaleContext
import unnamed.SessionPreferences
import unnamed.TenantRegion

/**
 * The DTx terms screen as the program builds it (its fragment injected by the fragment component, its
 * view model by the graph) in main_navigation: a part of the terms opens in the browser under the
 * terms' base URL.
 */
@RunWith(RobolectricTestRunner::class)
class DtxTermsScreenTest : StandInTestBase() {
    /**
     * Climbs from the node to the first ancestor carrying an OnClick action, since a tag may sit
     * on a child rather than on the clickable row. Reaching the root without one ends in a
     * NullPointerException from parent!!.
     */
    private fun SemanticsNode.clickable(): SemanticsNode = if (SemanticsActions.OnClick in config) this else parent!!.clickable()

    private fun SemanticsNode.tap() {
        // Invokes the click action the semantics expose, without synthesising a touch.
        clickable().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The terms screen opened in main_navigation for a new account [email] with [features]; its uuid and fragment. */
    private fun openTerms(email: String, features: JSONObject = JSONObject()): Triple<String, IntroActivity, TermsAndConditionsFragment> {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = app.generatedComponent() as AppModule
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", email).put("password", "secret")
            .put("firstName", "Dee").put("lastName", "Tix").toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", features.toString())
        // Terms are keyed by tenant id and language, so the language must match what the app's
        // LocaleContext reports or the screen finds none. The title carries the base URL the links
        // are built on.
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${LocaleContext(app).getLocale().language}", JSONObject()
            .put("version", "5").put("url", "https://dtx.terms.example/5").put("title", "https://dtx.terms.example/").put("body", "Terms 5").toString())
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")

        // IntroActivity only supplies the nav host here; its own graph is replaced below.
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController
        // main_navigation, started at the terms (in the nested graph that holds the settings' screens).
        val main = navController.navInflater.inflate(R.navigation.main_navigation)
        // single() requires exactly one nested graph that contains the terms destination.
        val settingsScreens = main.filterIsInstance<NavGraph>().single { it.findNode(R.id.dtxTermsAndConditionsFragment) != null }
        settingsScreens.setStartDestination(R.id.dtxTermsAndConditionsFragment)
        // Both start destinations must be set: the nested graph's picks the terms screen, and the
        // top graph's enters that nested graph.
        main.setStartDestination(settingsScreens.id)
        // Assigning the graph navigates to its start destination, which creates the terms
        // fragment.
        navController.graph = main
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is TermsAndConditionsFragment }
        return Triple(uuid, activity, navHost.childFragmentManager.primaryNavigationFragment as TermsAndConditionsFragment)
    }

    @Test
    fun aPartOfTheTermsOpensInTheBrowserUnderTheirBaseUrl() {
        val (_, activity, terms) = openTerms("dtx.screen@example.org")

        // The screen shows once the terms are loaded; their first link opens them in the browser.
        waitFor { terms.nodes().tagged("linkOne").isNotEmpty() }
        terms.nodes().tagged("linkOne").single().tap()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null if nothing was started, and the assertions below would then
        // fail.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link is built on the seeded title with the section's fragment appended, not on the
        // versioned url.
        assertEquals("https://dtx.terms.example/#terms_and_conditions", opened.dataString)
    }

    @Test
    fun tappingAnOptionalConsentsRowSwitchesIt() {
        // The doctor-report consent starts at NO, so the tap must turn it to YES.
        val (uuid, _, terms) = openTerms("dtx.consent@example.org", JSONObject().put("consentSendingDrReports", "NO"))
        waitFor { terms.nodes().tagged("trackingConsentTitle").isNotEmpty() }
        terms.nodes().tagged("trackingConsentTitle").single().tap()
        waitFor {
            JSONObject(standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", "{}")).getString("consentSendingDrReports") == "YES"
        }
    }
}
