package com.garvavia.login.mobileNumberLogin

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import com.garvavia.testing.awaitUntil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginScreenGraph
import com.garvavia.login.prelogin.PreLoginFragment
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.net.URLEncoder
import java.time.LocalDate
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
import org.robolectric.shadows.ShadowDialog
import unnamed.EventChannelNavigator
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.LocaleProvider
import unnamed.MobileNumberHandler
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.UserSettings

/**
 * The pre-login's mobile-number choice opens the number screen in LoginActivity's graph; a number
 * that isn't one of the chosen country's leaves the confirm button off; a valid one, confirmed, asks
 * the stand-in for the SMS code (sent to the account's number) and opens the code screen with the
 * number and birth date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class MobileNumberLoginScreenTest {
    private val standIn = BackendStandIn()

    private val graph = LoginScreenGraph(ApplicationProvider.getApplicationContext())

    @Before
    fun graph() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(
            PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel,
            MobileNumberLoginViewModel::class.java to graph::mobileNumberLoginViewModel,
            MobileNumberVerificationViewModel::class.java to graph::mobileNumberVerificationViewModel,
        )
        ScreenGraph.injectFragment = { fragment ->
            val activity = fragment.requireActivity()
            val handler = MobileNumberHandler(activity, NavHostFragment.findNavController(fragment), EventChannelNavigator(UserSettings()))
            if (fragment is PreLoginFragment) {
                fragment.loginNavigator = handler
                fragment.navigator = ExternalNavigationHandler(activity as LoginActivity, ExternalLinkHandler(ExternalLinkSettings(false)))
                fragment.localeHelper = LocaleProvider(activity)
            }
            if (fragment is MobileNumberVerificationFragment) fragment.mobileNumberHandler = handler
        }
    }

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aConfirmedNumberGetsTheCodeSentAndOpensTheCodeScreen() {
        val birth = LocalDate.of(1979, 3, 2)
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("mobilePhoneNumber", "+41781234567").put("dateOfBirth", birth.toString()).toString())

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        val screen = ComposeNodes(activity.window.decorView)
        screen.click(screen.tagged("login_via_mobile_phone_button"))
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MobileNumberLoginFragment }
        assertEquals(R.id.mobileNumberLoginFragment, host.navController.currentDestination!!.id)
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[MobileNumberLoginViewModel::class.java]

        // Switzerland (the form's default) and a number too short to be Swiss: the button stays off.
        screen.type("mobile_number_edit_text", "78 12")
        awaitUntil { viewModel.state.value.data.mobileNumber == "78 12" }
        assertFalse(viewModel.state.value.data.shouldEnableActionButton)

        screen.type("mobile_number_edit_text", "78 123 45 67")
        viewModel.onDateOfBirthChanged(birth)
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(activity.getString(R.string.confirm_phone_number_message, "+4178 123 45 67") in dialog.texts())
        dialog.click(dialog.tagged("confirm_button"))

        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MobileNumberVerificationFragment }
        val codeScreen = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("+4178 123 45 67", codeScreen.requireArguments().getString("mobileNumber"))
        assertEquals("02.03.1979", codeScreen.requireArguments().getString("dateOfBirth"))
        val sms = { JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode("+41781234567", "UTF-8"))) }
        awaitUntil { sms().length() == 1 }
        assertEquals(1, sms().length())
    }
}
