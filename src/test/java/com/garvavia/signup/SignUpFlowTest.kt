package com.garvavia.signup

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.followedToGate
import com.garvavia.ui.introUi.DtxIntroFragment
import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.DateOfBirthFragment
import unnamed.DeviceScanFragment
import unnamed.SessionPreferences
import unnamed.SignUpEmailFragment
import unnamed.SignUpNameFragment
import unnamed.SignUpOptionalPermissionFragment
import unnamed.SignUpPasswordFragment
import unnamed.SignUpStep
import unnamed.SignUpVerifyEmailFragment
import unnamed.TenantRegion

/**
 * The DiGA sign-up from a fresh install's start under the real application: the intro's "Registrieren",
 * then the pages (a page whose input fails its check holds the flow; the consents load the current terms
 * and keep their version) to the e-mail verification, whose session the stand-in keeps and the sign-up
 * polls; once the mailed link is followed the new account signs on and the app's start leads to the gate.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    /** The launcher's start on a fresh install reaches the intro, whose "Registrieren" opens the sign-up. */
    private fun registerFromTheStart(): SignUpHost {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        awaitUntil(20_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val toIntro = shadowOf(splash).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component!!.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        ShadowLooper.idleMainLooper()
        val introHost = intro.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val register = (introHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment).binding.signUpButton
        assertEquals(intro.getString(R.string.intro_sign_up_button), register.text.toString())
        register.performClick()
        return SignUpHost(shadowOf(intro).nextStartedActivity)
    }

    @Test
    fun fromTheStartThroughThePagesToTheVerifiedAccountAtTheGate() {
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${Locale.getDefault().language}", JSONObject()
            .put("version", "3.0").put("url", "https://terms.example/diga").put("title", "https://terms.example/diga")
            .put("body", "Terms").toString())
        val host = registerFromTheStart()
        val signUp = host.signUp
        val activity = host.activity
        val form = host.form
        host.network(available = true)

        assertEquals(SignUpStep.EXPECTATION, host.step())
        assertTrue(host.page is DeviceScanFragment)
        // The toolbar: the sign-up's title and its step as progress.
        val toolbar = signUp.childFragmentManager.findFragmentById(R.id.toolbar_fragment) as ToolbarWithProgressBarFragment
        assertEquals(activity.getString(R.string.diga_sign_up_create_account), toolbar.titleView.text.toString())
        assertEquals(1, toolbar.determinateProgressBar.progress)
        host.pressContinue()

        // The mandatory consents have their own continue, on only with all three given to the loaded terms,
        // whose version is then kept for the sign-up.
        assertEquals(SignUpStep.MANDATORY_PERMISSIONS, host.step())
        assertEquals(View.GONE, signUp.nextButton.visibility)
        assertEquals(View.GONE, signUp.toolbarView.visibility)
        val consents = ComposeNodes(host.page.requireView())
        awaitUntil { runCatching { consents.allTagged("checkbox").size == 3 }.getOrDefault(false) }
        val boxes = consents.allTagged("checkbox")
        consents.click(boxes[0])
        consents.click(boxes[1])
        ShadowLooper.idleMainLooper()
        assertNotNull(consents.tagged("action_button").config.getOrNull(SemanticsProperties.Disabled))
        assertEquals("", graph.createDataStorage().getLatestAcceptedTacVersion().orEmpty())
        consents.click(consents.allTagged("checkbox")[2])
        awaitUntil { consents.tagged("action_button").config.getOrNull(SemanticsProperties.Disabled) == null }
        awaitUntil { graph.createDataStorage().getLatestAcceptedTacVersion() == "3.0" }
        assertEquals("3.0", graph.createDataStorage().getLatestAcceptedTacVersion())
        consents.click(consents.tagged("action_button"))
        ShadowLooper.idleMainLooper()

        assertEquals(SignUpStep.OPTIONAL_PERMISSION, host.step())
        assertEquals(View.VISIBLE, signUp.toolbarView.visibility)
        assertEquals(SignUpStep.OPTIONAL_PERMISSION.positionInSignUpFlow, toolbar.determinateProgressBar.progress)
        assertEquals(View.VISIBLE, signUp.nextButton.visibility)
        (host.page as SignUpOptionalPermissionFragment).requireView().findViewById<Switch>(R.id.doctor_report_switch)!!.isChecked = true
        host.pressContinue()

        assertEquals(SignUpStep.NAME, host.step())
        val names = host.page as SignUpNameFragment
        host.type(names.firstNameInput, "Mia")
        host.type(names.lastNameInput, "B3rg")
        host.pressContinue()
        assertEquals(SignUpStep.NAME, host.step())
        host.type(names.lastNameInput, "Berg")
        host.pressContinue()

        assertEquals(SignUpStep.DATE_OF_BIRTH, host.step())
        host.type((host.page as DateOfBirthFragment).dateOfBirthEditText, "14.03.1988")
        host.pressContinue()

        // An invalid address is refused by the page, a valid one goes on.
        assertEquals(SignUpStep.EMAIL, host.step())
        val email = host.page as SignUpEmailFragment
        host.type(email.emailInput, "mia.flow@example")
        host.pressContinue()
        assertEquals(SignUpStep.EMAIL, host.step())
        host.type(email.emailInput, "mia.flow@example.org")
        host.pressContinue()

        assertEquals(SignUpStep.PASSWORD, host.step())
        val password = host.page as SignUpPasswordFragment
        host.type(password.enterPasswordInput, "Sommer2026")
        host.type(password.confirmPasswordInput, "Sommer2026")
        host.pressContinue()

        // The verification: the session is created from the form and the page shows where the link went.
        assertEquals(SignUpStep.VERIFY_EMAIL, host.step())
        assertEquals(View.GONE, signUp.nextButton.visibility)
        awaitUntil { form.sessionEvent.value != null }
        assertEquals("PENDING", form.sessionEvent.value!!.status)
        assertEquals(form.sessionEvent.value!!.sessionId, graph.createDataStorage().getSignUpSessionId())
        val verification = (host.page as SignUpVerifyEmailFragment).requireView()
        assertEquals("mia.flow@example.org", verification.findViewById<TextView>(R.id.verify_email_address)!!.text.toString())
        assertEquals(activity.getString(R.string.diga_sign_up_verify_email_pending),
            verification.findViewById<TextView>(R.id.verify_email_status)!!.text.toString())

        // Polled while the link waits: two polls (the view model waits two seconds before each) find it pending.
        Thread.sleep(4_500)
        ShadowLooper.idleMainLooper()
        assertEquals("PENDING", form.sessionEvent.value!!.status)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        val mails = JSONArray(standIn.call("GET", "/stand-in/mails?to=mia.flow@example.org"))
        OkHttpClient().newCall(Request.Builder().url(mails.getJSONObject(0).getString("link")).build()).execute().use {
            assertEquals(200, it.code)
        }

        // The poll finds it verified; the account signs on and the sign-up leaves for the app's start,
        // which leads to the access-code gate.
        awaitUntil(15_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val toStart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, toStart.component!!.className)
        assertTrue((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
        assertEquals("", graph.createDataStorage().getSignUpSessionId())
        Robolectric.buildActivity(SplashScreenActivity::class.java, toStart).setup().get().followedToGate()
    }
}
