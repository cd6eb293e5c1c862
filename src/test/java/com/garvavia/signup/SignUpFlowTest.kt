package com.garvavia.signup

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.RootActivity
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment
import com.garvavia.testing.awaitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppModule
import unnamed.BaseApplication
import unnamed.DateOfBirthFragment
import unnamed.DeviceScanFragment
import unnamed.MandatoryPermissionsFragment
import unnamed.NavigationDestination
import unnamed.ObservableToggle
import unnamed.PreferenceKey
import unnamed.SessionPreferences
import unnamed.SignUpEmailFragment
import unnamed.SignUpFragmentViewModel
import unnamed.SignUpNameFragment
import unnamed.SignUpOptionalPermissionFragment
import unnamed.SignUpPasswordFragment
import unnamed.SignUpStep
import unnamed.SignUpStepViewModel
import unnamed.SignUpVerifyEmailFragment

/**
 * The DiGA sign-up as RootActivity opens it under the real application: from its first page through
 * the pages (a page whose input fails its check holds the flow) to the e-mail verification, whose
 * session the stand-in keeps and the sign-up polls; once the mailed link is followed the new account
 * signs on and the sign-up leaves for the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private lateinit var signUp: SignUpFragment

    private val page: Fragment
        get() = signUp.childFragmentManager.findFragmentById(R.id.main_frame)!!
            .childFragmentManager.findFragmentById(R.id.sign_up_pages)!!

    private fun pressContinue() {
        signUp.nextButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun type(input: TextView, text: String) {
        input.text = text
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun fromTheFirstPageThroughThePagesToTheVerifiedAccount() {
        // The terms version the sign-up sends, as the accepted terms are kept.
        graph.dataStorageProvider.get().putString(PreferenceKey.LATEST_ACCEPTED_TAC_VERSION.key, "3.0")
        // The device is online (the password page lets the flow go on only then); Robolectric reports no network.
        BaseApplication.instance!!.sessionManager = object : ObservableToggle {
            override val enabledFlow = MutableStateFlow(true)
            override val isEnabled get() = enabledFlow.value
        }
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val intent = Intent(context, RootActivity::class.java).putExtra("startDestination", NavigationDestination.Signup)
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        signUp = navHost.childFragmentManager.primaryNavigationFragment as SignUpFragment
        val steps = ViewModelProvider(activity)[SignUpStepViewModel::class.java]
        val form = ViewModelProvider(activity)[SignUpFragmentViewModel::class.java]
        fun step() = SignUpStep.getValue(steps.stepState.value!!)

        assertEquals(SignUpStep.EXPECTATION, step())
        assertTrue(page is DeviceScanFragment)
        // The toolbar: the sign-up's title and its step as progress.
        val toolbar = signUp.childFragmentManager.findFragmentById(R.id.toolbar_fragment) as ToolbarWithProgressBarFragment
        assertEquals(activity.getString(R.string.diga_sign_up_create_account), toolbar.titleView.text.toString())
        assertEquals(1, toolbar.determinateProgressBar.progress)
        pressContinue()

        // The mandatory consents have their own continue, on only with both given.
        assertEquals(SignUpStep.MANDATORY_PERMISSIONS, step())
        assertEquals(View.GONE, signUp.nextButton.visibility)
        assertEquals(View.GONE, signUp.toolbarView.visibility)
        val consents = (page as MandatoryPermissionsFragment).requireView()
        val consentsContinue = consents.findViewById<Button>(R.id.mandatory_permissions_continue)!!
        consents.findViewById<CheckBox>(R.id.mandatory_terms_checkbox)!!.isChecked = true
        assertFalse(consentsContinue.isEnabled)
        consents.findViewById<CheckBox>(R.id.mandatory_health_data_checkbox)!!.isChecked = true
        consentsContinue.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(SignUpStep.OPTIONAL_PERMISSION, step())
        assertEquals(View.VISIBLE, signUp.toolbarView.visibility)
        assertEquals(SignUpStep.OPTIONAL_PERMISSION.positionInSignUpFlow, toolbar.determinateProgressBar.progress)
        assertEquals(View.VISIBLE, signUp.nextButton.visibility)
        (page as SignUpOptionalPermissionFragment).requireView().findViewById<Switch>(R.id.doctor_report_switch)!!.isChecked = true
        pressContinue()

        assertEquals(SignUpStep.NAME, step())
        val names = page as SignUpNameFragment
        type(names.firstNameInput, "Mia")
        type(names.lastNameInput, "B3rg")
        pressContinue()
        assertEquals(SignUpStep.NAME, step())
        type(names.lastNameInput, "Berg")
        pressContinue()

        assertEquals(SignUpStep.DATE_OF_BIRTH, step())
        type((page as DateOfBirthFragment).dateOfBirthEditText, "14.03.1988")
        pressContinue()

        assertEquals(SignUpStep.EMAIL, step())
        val email = page as SignUpEmailFragment
        type(email.emailInput, "mia.flow@example")
        pressContinue()
        assertEquals(SignUpStep.EMAIL, step())
        type(email.emailInput, "mia.flow@example.org")
        pressContinue()

        assertEquals(SignUpStep.PASSWORD, step())
        val password = page as SignUpPasswordFragment
        type(password.enterPasswordInput, "Sommer2026")
        type(password.confirmPasswordInput, "Sommer2026")
        pressContinue()

        // The verification: the session is created from the form and the page shows where the link went.
        assertEquals(SignUpStep.VERIFY_EMAIL, step())
        assertEquals(View.GONE, signUp.nextButton.visibility)
        awaitUntil { form.sessionEvent.value != null }
        assertEquals("PENDING", form.sessionEvent.value!!.status)
        assertEquals(form.sessionEvent.value!!.sessionId, graph.createDataStorage().getSignUpSessionId())
        val verification = (page as SignUpVerifyEmailFragment).requireView()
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

        // The poll finds it verified; the account signs on and the sign-up leaves for the app's start.
        awaitUntil(15_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
        assertEquals("", graph.createDataStorage().getSignUpSessionId())
    }
}
