package com.garvavia.tac_odiga

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.deleteAccount.DeleteAccountFragment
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
 * terms' base URL, and delete account leads to its screen.
 */
@RunWith(RobolectricTestRunner::class)
class DtxTermsScreenTest : StandInTestBase() {
    private fun SemanticsNode.clickable(): SemanticsNode = if (SemanticsActions.OnClick in config) this else parent!!.clickable()

    private fun SemanticsNode.tap() {
        clickable().config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theTermsOpenInTheBrowserAndDeleteAccountLeadsToItsScreen() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = app.generatedComponent() as AppModule
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "dtx.screen@example.org").put("password", "secret")
            .put("firstName", "Dee").put("lastName", "Tix").toString())
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${LocaleContext(app).getLocale().language}", JSONObject()
            .put("version", "5").put("url", "https://dtx.terms.example/5").put("title", "https://dtx.terms.example/").put("body", "Terms 5").toString())
        (graph.authManagerProvider.get() as SessionPreferences).login("dtx.screen@example.org", "secret")

        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController
        navController.graph = navController.navInflater.inflate(R.navigation.main_navigation)
            .apply { setStartDestination(R.id.dtxTermsAndConditionsFragment) }
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is TermsAndConditionsFragment }
        val terms = navHost.childFragmentManager.primaryNavigationFragment as TermsAndConditionsFragment

        // The screen shows once the terms are loaded; their first link opens them in the browser.
        waitFor { terms.nodes().tagged("linkOne").isNotEmpty() }
        terms.nodes().tagged("linkOne").single().tap()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dtx.terms.example/#terms_and_conditions", opened.dataString)

        terms.nodes().tagged("deleteAccountButton").single().tap()
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is DeleteAccountFragment }
        assertEquals(R.id.deleteAccountFragment, navController.currentDestination!!.id)
    }
}
