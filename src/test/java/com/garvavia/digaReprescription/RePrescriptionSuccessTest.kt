package com.garvavia.digaReprescription

import android.content.Intent
import android.icu.text.RelativeDateTimeFormatter
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.garvavia.testing.HandFedActivity
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.diga.R
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AppConfigProvider
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DateTimeHelper
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LocaleContext
import unnamed.Navigator
import unnamed.PreferencesRepository
import unnamed.PrescriptionRepository
import unnamed.RePrescriptionSuccessViewModelFactory
import unnamed.StringProvider
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger

/**
 * The re-prescription's success screen (reached once the licence service accepts a code, which its
 * stand-in never does, so it is shown here by itself) against the backend stand-in: it confirms that the
 * programme goes on; its action starts the app again from the launcher, and the log-out ends the
 * session before that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class RePrescriptionSuccessTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = context.graph
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val logouts = mutableListOf<Boolean>()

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

    private fun show(): Pair<FragmentActivity, ComposeNodes> {
        val preferences = PreferencesRepository(graph.dataStorage)
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
        val repository = PrescriptionRepository(digaSignupRepository(graph, context, preferences), features)
        val activity = Robolectric.buildActivity(HandFedActivity::class.java).setup().get()
        val app = context
        val fragment = RePrescriptionSuccessFragment().apply {
            viewModelFactory = RePrescriptionSuccessViewModelFactory(TimberLogger(), Dispatchers.Main, AppConfigProvider(features),
                object : Navigator {}, repository,
                DateTimeHelper(TimberLogger(), LocaleContext(app), RelativeDateTimeFormatter.getInstance()), StringProvider(app))
            logoutRepository = object : SuspendBooleanCallback {
                override suspend fun handle(deepLink: Boolean) { logouts += deepLink }
            }
        }
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        val screen = ComposeNodes(activity.window.decorView)
        awaitUntil(20_000) { context.getString(R.string.diga_represcription_confirmation_header_now) in screen.texts() }
        assertTrue(context.getString(R.string.diga_represcription_confirmation_body_now) in screen.texts())
        assertTrue(context.getString(R.string.diga_represcription_confirmation_action_now) in screen.texts())
        return activity to screen
    }

    private fun startedAgain(activity: FragmentActivity): Intent? {
        var started: Intent? = null
        awaitUntil(10_000) { started = shadowOf(activity).nextStartedActivity; started != null }
        return started
    }

    @Test
    fun itsActionStartsTheAppAgainFromTheLauncher() {
        val (activity, screen) = show()
        screen.click(screen.tagged("represcription_success_action"))
        val started = startedAgain(activity)
        assertNotNull(started)
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, started!!.component)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(emptyList<Boolean>(), logouts)
    }

    @Test
    fun theLogOutEndsTheSessionBeforeTheAppStartsAgain() {
        val (activity, screen) = show()
        screen.click(screen.tagged("represcription_success_logout"))
        val started = startedAgain(activity)
        assertEquals(listOf(true), logouts)
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, started?.component)
    }
}
