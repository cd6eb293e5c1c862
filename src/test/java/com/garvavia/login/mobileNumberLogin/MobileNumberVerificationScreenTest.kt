package com.garvavia.login.mobileNumberLogin

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import com.garvavia.testing.awaitUntil
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginScreenGraph
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.EventChannelNavigator
import unnamed.MobileNumberHandler
import unnamed.UserSettings

/**
 * The SMS code screen in LoginActivity, with what the graph hands it, against the backend stand-in,
 * after the number screen's step (the code sent for number and birth date): a wrong code is cleared
 * and the screen shows its error; the right one then signs on and, as the configuration offers the
 * app's onboarding, opens the product's onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class MobileNumberVerificationScreenTest {
    private val standIn = BackendStandIn()

    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @Before
    fun graph() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(MobileNumberVerificationViewModel::class.java to graph::mobileNumberVerificationViewModel, PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel)
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is MobileNumberVerificationFragment) {
                val activity = fragment.requireActivity()
                fragment.mobileNumberHandler = MobileNumberHandler(activity, NavController(activity), EventChannelNavigator(UserSettings()))
            }
        }
    }

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aWrongCodeShowsTheErrorAndTheRightOneSignsOnIntoTheOnboarding() {
        val phone = "+4917655556666"
        val birth = LocalDate.of(1979, 3, 2)
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", phone).put("dateOfBirth", birth.toString()).toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", JSONObject().put("showAppOnboarding", true).toString())

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = MobileNumberVerificationFragment().apply { arguments = bundleOf("mobileNumber" to phone, "dateOfBirth" to "02.03.1979") }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeNodes(activity.window.decorView)
        val viewModel = ViewModelProvider(fragment)[MobileNumberVerificationViewModel::class.java]
        // The number screen's step, while the code screen's view model follows the log-in's events.
        runBlocking { withTimeout(10_000) { graph.loginFlow.fetchByDate(phone, birth) } }
        val sent = JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8")))
        val code = sent.getJSONObject(sent.length() - 1).getString("code")

        screen.type("otp_edit_field", if (code == "AAAAAAAA") "BBBBBBBB" else "AAAAAAAA")
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        val error = activity.getString(R.string.enter_sms_code_error_message)
        awaitUntil { error in screen.texts() }
        assertTrue(error in screen.texts())
        assertEquals("", viewModel.state.value.data.accessCode)
        assertFalse(graph.signOn.authManager.isLoggedIn())

        screen.type("otp_edit_field", code)
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(graph.signOn.authManager.isLoggedIn())
    }
}
