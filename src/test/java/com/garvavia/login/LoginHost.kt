package com.garvavia.login

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.network
import java.net.URLEncoder
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.SessionPreferences

/** LoginActivity as the intro's log-in (or a link, [intent]) opens it, under the real application: its graph's screens. */
class LoginHost(intent: Intent? = null) {
    /** Online, as the system tells the app once the network is there. */
    val activity: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        .also { it.network(available = true) }

    val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment

    val screen = ComposeNodes(activity.window.decorView)

    /** The screen of the log-in's graph that shows. */
    val shown: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    fun isLoggedIn() = (graph.authManagerProvider.get() as SessionPreferences).isLoggedIn()

    /** The pre-login's choice tagged [tag] opens the screen it leads to. */
    fun choose(tag: String): Fragment {
        val before = shown
        screen.click(screen.tagged(tag))
        awaitUntil { shown != null && shown !== before }
        return shown!!
    }

    /**
     * The number screen (the pre-login's mobile choice) with the Swiss [number] (nine digits after +41) and
     * [birth] entered and confirmed: the code screen, once the stand-in sent the code.
     */
    fun codeScreenFor(number: String, birth: LocalDate): MobileNumberVerificationFragment {
        val numberScreen = choose("login_via_mobile_phone_button") as MobileNumberLoginFragment
        val viewModel = ViewModelProvider(numberScreen)[MobileNumberLoginViewModel::class.java]
        screen.type("mobile_number_edit_text", number)
        viewModel.onDateOfBirthChanged(birth)
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        dialog.click(dialog.tagged("confirm_button"))
        awaitUntil { shown is MobileNumberVerificationFragment && sentCodes("+41" + number.filter(Char::isDigit)).length() > 0 }
        return shown as MobileNumberVerificationFragment
    }

    /** The SMS codes the stand-in sent to [phone]. */
    fun sentCodes(phone: String) = JSONArray(StandInTestBase.standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8")))

    /** The code screen's [code] entered and sent. */
    fun enterCode(code: String) {
        val codeScreen = ComposeNodes(shown!!.requireView())
        codeScreen.type("otp_edit_field", code)
        awaitUntil { runCatching { SemanticsProperties.Disabled !in codeScreen.tagged("action_button").config }.getOrDefault(false) }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        codeScreen.click(codeScreen.tagged("action_button"))
    }
}
