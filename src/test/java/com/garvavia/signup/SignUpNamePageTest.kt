package com.garvavia.signup

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garvavia.testing.ScreenGraphApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.SignUpFragmentViewModel
import unnamed.SignUpNameFragment
import unnamed.SignUpSharedViewModel
import unnamed.SignUpStep

/** The sign-up's name page: its own checks of the two names, and what it hands to the form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class SignUpNamePageTest {
    private lateinit var activity: FragmentActivity

    private fun page(): SignUpNameFragment {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.garvavia.diga.R.style.AppBaseTheme)
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val page = SignUpNameFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        ShadowLooper.idleMainLooper()
        return page
    }

    private fun SignUpNameFragment.type(first: String, last: String) {
        firstNameInput.setText(first)
        lastNameInput.setText(last)
        ShadowLooper.idleMainLooper()
    }

    private val form get() = ViewModelProvider(activity)[SignUpFragmentViewModel::class.java]

    @Test
    fun twoNamesOfAtLeastTwoLettersReachTheFormAndTurnContinueOn() {
        val page = page()
        page.type("Mia", "Berg")
        assertEquals("Mia", form.firstName)
        assertEquals("Berg", form.lastName)
        assertTrue(form.formValid)
        assertEquals(true, form.getNextEnabled().value)

        page.type("M", "Berg")
        assertEquals("", form.firstName)
        assertEquals("", form.lastName)
        assertFalse(form.formValid)
        assertEquals(false, form.getNextEnabled().value)
    }

    @Test
    fun aNameOfOtherCharactersFailsTheFormAndContinueShowsTheError() {
        val page = page()
        page.type("Mia", "B3rg")
        assertFalse(form.formValid)
        assertEquals(View.INVISIBLE, page.nameErrorView.visibility)

        ViewModelProvider(activity)[SignUpSharedViewModel::class.java].updates.value = SignUpStep.NAME.positionInSignUpFlow
        assertEquals(View.VISIBLE, page.nameErrorView.visibility)

        page.type("Anna-Lena", "O'Neil")
        assertTrue(form.formValid)
        assertEquals(View.INVISIBLE, page.nameErrorView.visibility)
    }
}
