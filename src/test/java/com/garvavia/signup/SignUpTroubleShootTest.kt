/*
 * Drives the sign-up's verification help end to end inside RootActivity under Robolectric. The
 * test writes the e-mail and a session id into the graph's own storage, starts the activity at the
 * sign-up destination, then walks from the verification page to the help screen and through its
 * correction link. After each navigation it idles the main looper so posted fragment transactions
 * land before the next lookup. It reads the activity-scoped step view model to check where the
 * flow stands.
 */
package com.garvavia.signup

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.signup.ui.SignUpTroubleShootFragment
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.NavigationDestination
import unnamed.PreferenceKey
import unnamed.SignUpEmailFragment
import unnamed.SignUpStep
import unnamed.SignUpStepViewModel
import unnamed.SignUpVerifyEmailFragment

/**
 * The e-mail verification's help, as the graph hands it its storage and navigator: a stored sign-up
 * session resumes the sign-up at the verification, whose help opens the help screen with the address
 * the e-mail page stored; its correction link leads back to the sign-up at the e-mail page.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTroubleShootTest : StandInTestBase() {
    @Test
    fun theVerificationsHelpShowsTheStoredAddressAndItsCorrectionGoesBackToTheEmailPage() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        // The storage comes from the application's graph, so the values written here are the ones
        // the sign-up screens read.
        val storage = (context.generatedComponent() as AppModule).dataStorageProvider.get()
        storage.putString(PreferenceKey.SIGN_UP_EMAIL.key, "mia@example.org")
        storage.putString(PreferenceKey.SIGN_UP_SESSION_ID.key, "a-session-the-stand-in-does-not-know")
        val intent = Intent(context, RootActivity::class.java).putExtra("startDestination", NavigationDestination.Signup)
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        // Runs the navigation and fragment transactions that setup posted; without it the nav
        // host's fragments may not exist yet.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // This is a function rather than a value because the primary fragment changes after each
        // navigation.
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment!!
        // The sign-up page sits two fragment managers deep: main_frame inside the sign-up
        // fragment, then sign_up_pages inside that. Each !! fails the test if a level is missing.
        fun page(signUp: SignUpFragment) = signUp.childFragmentManager.findFragmentById(R.id.main_frame)!!
            .childFragmentManager.findFragmentById(R.id.sign_up_pages)!!
        val steps = ViewModelProvider(activity)[SignUpStepViewModel::class.java]

        assertEquals(SignUpStep.VERIFY_EMAIL.positionInSignUpFlow, steps.stepState.value)
        val verification = page(shown() as SignUpFragment) as SignUpVerifyEmailFragment
        verification.requireView().findViewById<View>(R.id.verify_email_help)!!.performClick()
        ShadowLooper.idleMainLooper()

        val help = shown() as SignUpTroubleShootFragment
        val view = help.requireView()
        assertEquals("mia@example.org", view.findViewById<TextView>(R.id.email)!!.text.toString())
        val paragraph = view.findViewById<TextView>(R.id.correct_email)!!.text as Spanned
        // single() fails unless the paragraph holds exactly one clickable span.
        val link = paragraph.getSpans(0, paragraph.length, ClickableSpan::class.java).single()
        assertEquals(activity.getString(R.string.diga_sign_up_troubleshoot_paragraph_2_part_2),
            paragraph.subSequence(paragraph.getSpanStart(link), paragraph.getSpanEnd(link)).toString())
        // Calls the span directly, as a tap on the link would, without routing a touch through the
        // text view.
        link.onClick(view)
        ShadowLooper.idleMainLooper()

        assertEquals(SignUpStep.EMAIL.positionInSignUpFlow, steps.stepState.value)
        // After the correction the nav host is back on the sign-up destination, and its step is
        // the e-mail page rather than the verification.
        assertEquals(R.id.signUpFragment, navHost.navController.currentDestination?.id)
        assertTrue(page(shown() as SignUpFragment) is SignUpEmailFragment)
    }
}
