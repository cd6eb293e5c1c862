package com.garvavia.signup

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garvavia.activities.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.PreferenceKey
import unnamed.DataStorage
import unnamed.SignUpEmailFragment
import unnamed.SignUpFragmentViewModel
import unnamed.SignUpStep

/**
 * The sign-up's e-mail page: an address reaches the form as typed, only a well-formed one counts
 * and is kept (in the storage the graph hands the page) for the verification's help page; continue on
 * the e-mail step shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpEmailPageTest {
    private lateinit var activity: FragmentActivity
    private lateinit var storage: DataStorage

    private fun page(): SignUpEmailFragment {
        activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val page = SignUpEmailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()
        // The graph hands the page the app's storage.
        storage = page.tracker
        return page
    }

    private fun SignUpEmailFragment.type(address: String) {
        emailInput.setText(address)
        ShadowLooper.idleMainLooper()
    }

    private val form get() = ViewModelProvider(activity)[SignUpFragmentViewModel::class.java]

    @Test
    fun aWellFormedAddressCountsAndIsKeptForTheHelpPage() {
        val page = page()
        page.type("mia.berg@example")
        assertEquals("mia.berg@example", form.email)
        assertFalse(form.isEmailValid)
        assertEquals(true, form.getNextEnabled().value)
        assertEquals("", storage.getString(PreferenceKey.SIGN_UP_EMAIL.key, ""))

        page.type("mia.berg@example.org")
        assertTrue(form.isEmailValid)
        assertEquals("mia.berg@example.org", storage.getString(PreferenceKey.SIGN_UP_EMAIL.key, ""))

        page.type("  ")
        assertEquals(false, form.getNextEnabled().value)
    }

    @Test
    fun continueOnTheEmailStepShowsTheErrorOfAMalformedAddress() {
        val page = page()
        page.type("mia.berg@")
        form.currentStep!!.value = SignUpStep.NAME.positionInSignUpFlow
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, page.emailErrorView.visibility)

        form.currentStep!!.value = SignUpStep.EMAIL.positionInSignUpFlow
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.emailErrorView.visibility)

        page.type("mia.berg@example.org")
        assertEquals(View.INVISIBLE, page.emailErrorView.visibility)
    }
}
