package com.garvavia.ui.verifyaccesscode

import com.garvavia.testing.awaitUntil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.chat.RecordedEvents
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginScreenGraph
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.digaSignupRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.AnalyticsHolder9
import unnamed.AnalyticsTracker
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeatureTogglesViewModel
import unnamed.PrescriptionRepository
import unnamed.SecureActivity
import unnamed.SharedPreferencesStore
import unnamed.ShouldDisableScreenshotsUseCase
import unnamed.TimberLogger

/**
 * The access-code gate (VerifyAccessKeyActivity, access_key_nav_graph) with what the graph hands it,
 * against the backend stand-in: the DiGA selection lists the patient's DiGAs as the licence service
 * answers, a tap opens the access key input for that DiGA (prescribed once only, so no prescription is
 * asked), and no screen of the gate lets the patient past it; a list that can't be loaded shows the
 * selection's load error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class AccessKeyGateScreenTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<ScreenGraphApplication>()
    private val graph = LoginScreenGraph(context)

    @Before
    fun graph() {
        val repository = PrescriptionRepository(digaSignupRepository(graph.signOn, context, graph.preferences), graph.features)
        val toggles = FeatureToggleSync(CoroutineScope(Dispatchers.Unconfined),
            FeatureToggleList(SharedPreferencesStore(context.getSharedPreferences("toggles", 0))),
            Retrofit.Builder().baseUrl(graph.signOn.resolver.record.apiBaseUrl).build().create(FeatureToggleApi::class.java),
            AnalyticsHolder9(RecordedEvents()))
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.injectActivity = { (it as SecureActivity).shouldDisableScreenshotsUseCase = ShouldDisableScreenshotsUseCase(graph.features) }
        ScreenGraph.viewModels = mapOf(FeatureTogglesViewModel::class.java to { _ ->
            FeatureTogglesViewModel(repository, TimberLogger(), AnalyticsTracker(RecordedEvents()), toggles)
        })
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", JSONArray().put(JSONObject()
            .put("id", 7).put("diga_id", "diga-7").put("diga_name", "Garvavia").put("diga_localized_title", "Garvavia DiGA")
            .put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r")
            .put("prescription_limit", 1))).toString())
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "eva@example.org").put("password", "Eva-pw-1").toString())
    }

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    private fun ComposeNodes.shows(text: String) = runCatching { texts() }.getOrDefault(emptyList()).contains(text)

    @Test
    fun aPickedDiGAOpensItsAccessKeyInputAndTheGateLetsNobodyPast() {
        runBlocking { graph.loginFlow.updateEntry("eva@example.org", "Eva-pw-1") }
        val activity = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java).setup().get()
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { screen.shows("Garvavia DiGA") }
        assertTrue(screen.shows(activity.getString(R.string.diga_selection_title)))

        screen.click(screen.tagged("diga_7"))
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        awaitUntil(20_000) { navController.currentDestination?.id == R.id.accessKeyInputFragment && screen.shows(activity.getString(R.string.diga_access_key_input_title)) }
        assertEquals(R.id.accessKeyInputFragment, navController.currentDestination?.id)
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(7L, arguments.getLong("digaId"))
        assertEquals(-1, arguments.getInt("prescriptionNumber"))
        assertTrue(screen.shows(activity.getString(R.string.diga_access_key_input_title)))

        // The gate holds: no screen behind it was started and the gate itself stays.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDiGAListThatCannotBeLoadedShowsTheLoadError() {
        // Not signed on: the licence service refuses to list DiGAs.
        val activity = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java).setup().get()
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { screen.shows(activity.getString(R.string.diga_selection_load_error)) }
        assertTrue(screen.shows(activity.getString(R.string.diga_selection_load_error)))
        assertFalse(screen.shows("Garvavia DiGA"))
    }
}
