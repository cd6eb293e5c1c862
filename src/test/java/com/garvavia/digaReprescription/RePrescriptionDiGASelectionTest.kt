package com.garvavia.digaReprescription

import com.garvavia.testing.awaitUntil
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.garvavia.testing.HandFedActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.chat.RecordedEvents
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsLogger
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DiGANavigationEvent
import unnamed.DiGASelectionNavigator
import unnamed.DiGASelectionViewModelFactory
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.PreferencesRepository
import unnamed.PrescriptionRepository
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger

/**
 * The re-prescription's DiGA selection (diga_represcription_navigation) against the backend stand-in:
 * several DiGAs are listed and the one tapped opens its access code; a single DiGA opens its access
 * code at once, the selection taken off the back stack; none listed shows the message with its
 * "my DiGAs" button and is tracked as the re-prescription's failed start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class RePrescriptionDiGASelectionTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = context.graph
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val events = RecordedEvents()

    /** Fragment destinations recorded, not shown. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Before
    fun signOn() {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "eva@example.org").put("password", "Eva-pw-1").toString())
        runBlocking { smsLoginFlow(graph).updateEntry("eva@example.org", "Eva-pw-1") }
    }

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    private fun seed(vararg ids: Int) {
        val digas = JSONArray()
        for (id in ids) digas.put(JSONObject().put("id", id).put("diga_id", "diga-$id").put("diga_name", "Garvavia")
            .put("diga_localized_title", "DiGA $id").put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r$id"))
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", digas).toString())
    }

    private fun factory(): DiGASelectionViewModelFactory {
        val preferences = PreferencesRepository(graph.dataStorage)
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
        val repository = PrescriptionRepository(digaSignupRepository(graph, context, preferences), features)
        val analytics = object : AnalyticsLogger { override val tracker = events }
        val noLogout = object : SuspendBooleanCallback { override suspend fun handle(deepLink: Boolean) = error("no log-out in this test") }
        return DiGASelectionViewModelFactory(repository, analytics, noLogout)
    }

    /** main_navigation at the re-prescription's start, its fragment destinations recorded. */
    private fun navController(activity: FragmentActivity) = NavController(activity).apply {
        navigatorProvider.addNavigator(Screens())
        navigatorProvider.addNavigator("dialog", Screens())
        setGraph(R.navigation.main_navigation)
        navigate(R.id.diga_represcription_navigation)
    }

    private fun show(): Pair<NavController, ComposeNodes> {
        val activity = Robolectric.buildActivity(HandFedActivity::class.java).setup().get()
        val navController = navController(activity)
        val fragment = DiGASelectionFragment().apply {
            viewModelFactory = factory()
            navigator = DiGASelectionNavigator(navController)
        }
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return navController to ComposeNodes(activity.window.decorView)
    }

    @Test
    fun theTappedDiGAOfSeveralOpensItsAccessCode() {
        seed(7, 8)
        val (navController, screen) = show()
        awaitUntil(20_000) { "DiGA 8" in screen.texts() }
        assertTrue("DiGA 7" in screen.texts())
        assertEquals(R.id.diGASelectionFragment, navController.currentDestination?.id)

        screen.click(screen.tagged("diga_8"))
        awaitUntil(20_000) { navController.currentDestination?.id == R.id.accessCodeFragment }
        assertEquals(R.id.accessCodeFragment, navController.currentDestination?.id)
        @Suppress("DEPRECATION")
        assertEquals(DiGAUi(8, "DiGA 8", "Weight", "https://example.org/b.png", "https://example.org/r8"),
            navController.currentBackStackEntry!!.arguments!!.getParcelable<DiGAUi>("DiGA"))
        assertEquals(R.id.diGASelectionFragment, navController.previousBackStackEntry?.destination?.id)
        assertEquals(listOf("Represcription Start"), events.names)
    }

    @Test
    fun aSingleDiGASkipsTheSelectionForItsAccessCode() {
        seed(7)
        // The view model alone: the selection screen would go on showing its progress, as only the
        // navigation (recorded here, not followed) takes it away.
        val viewModel = factory().create()
        val navController = navController(Robolectric.buildActivity(HandFedActivity::class.java).setup().get())
        val navigator = DiGASelectionNavigator(navController)
        val collecting = scope.launch { viewModel.event.collect { if (it is DiGANavigationEvent.NavigateToAccessKeyAndSkipCurrentScreen) navigator.navigateToAccessKey(it.diga, true) } }
        awaitUntil(20_000) { navController.currentDestination?.id == R.id.accessCodeFragment }
        collecting.cancel()
        assertEquals(R.id.accessCodeFragment, navController.currentDestination?.id)
        @Suppress("DEPRECATION")
        assertEquals(7L, navController.currentBackStackEntry!!.arguments!!.getParcelable<DiGAUi>("DiGA")!!.id)
        assertTrue(navController.previousBackStackEntry?.destination?.id != R.id.diGASelectionFragment)
        assertEquals(listOf("Represcription Start"), events.names)
    }

    @Test
    fun noDiGAShowsTheMessageWithItsMyDiGAsButton() {
        seed()
        val (navController, screen) = show()
        val message = context.getString(R.string.diga_represcription_selection_empty)
        awaitUntil(20_000) { message in screen.texts() }
        assertTrue(message in screen.texts())
        assertTrue(context.getString(R.string.diga_represcription_selection_my_digas) in screen.texts())
        assertEquals(R.id.diGASelectionFragment, navController.currentDestination?.id)
        assertEquals(listOf("Represcription Start Failure"), events.names)
    }
}
