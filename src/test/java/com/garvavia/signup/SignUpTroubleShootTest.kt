package com.garvavia.signup

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpTroubleShootFragment
import com.garvavia.testing.ScreenGraphApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.NavigationHelper
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.SignUpStep
import unnamed.SignUpStepViewModel

/**
 * The e-mail verification's help screen: it shows the address the e-mail page stored, and its
 * correction link leads back to the sign-up at the e-mail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class SignUpTroubleShootTest {
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?) = destination
    }

    @Test
    fun showsTheStoredAddressAndItsCorrectionGoesBackToTheEmailPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val storage = SharedPreferencesStore(activity.getSharedPreferences("signup-help", Context.MODE_PRIVATE))
        storage.putString(PreferenceKey.SIGN_UP_EMAIL.key, "mia@example.org")
        val navController = NavController(activity).apply {
            navigatorProvider.addNavigator(Screens())
            setGraph(R.navigation.root_navigation)
            navigate(R.id.signUpTroubleShootFragment)
        }
        val steps = ViewModelProvider(activity)[SignUpStepViewModel::class.java]
        steps.goToStep(SignUpStep.VERIFY_EMAIL.positionInSignUpFlow)
        val help = SignUpTroubleShootFragment().apply {
            dataStorage = storage
            sessionStore = PreferencesRepository(storage)
            navigationHelper = NavigationHelper(activity, navController)
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, help).commitNow()
        ShadowLooper.idleMainLooper()

        val view = help.requireView()
        assertEquals("mia@example.org", view.findViewById<TextView>(R.id.email)!!.text.toString())

        val paragraph = view.findViewById<TextView>(R.id.correct_email)!!.text as Spanned
        val link = paragraph.getSpans(0, paragraph.length, ClickableSpan::class.java).single()
        assertEquals(activity.getString(R.string.diga_sign_up_troubleshoot_paragraph_2_part_2),
            paragraph.subSequence(paragraph.getSpanStart(link), paragraph.getSpanEnd(link)).toString())
        link.onClick(view)

        assertEquals(SignUpStep.EMAIL.positionInSignUpFlow, steps.stepState.value)
        assertEquals(R.id.signUpFragment, navController.currentDestination?.id)
    }
}
