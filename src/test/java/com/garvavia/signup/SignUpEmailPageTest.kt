package com.garvavia.signup

import android.view.View
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKey
import unnamed.SignUpEmailFragment
import unnamed.SignUpStep

/**
 * The sign-up's e-mail page, as the flow shows it: an address reaches the form as typed, only a well-formed
 * one counts and is kept (in the storage the graph hands the page) for the verification's help page; continue
 * shows the error of a malformed one.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpEmailPageTest : StandInTestBase() {
    private val flow by lazy { SignUpHost() }

    private val form get() = flow.form

    private fun page(): SignUpEmailFragment = flow.at(SignUpStep.EMAIL)

    private fun SignUpEmailFragment.type(address: String) = flow.type(emailInput, address)

    @Test
    fun aWellFormedAddressCountsAndIsKeptForTheHelpPage() {
        val page = page()
        val storage = page.tracker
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
    fun continueShowsTheErrorOfAMalformedAddress() {
        val page = page()
        page.type("mia.berg@")
        // Typing alone shows no error.
        assertEquals(View.GONE, page.emailErrorView.visibility)

        flow.pressContinue()
        assertEquals(SignUpStep.EMAIL, flow.step())
        assertEquals(View.VISIBLE, page.emailErrorView.visibility)
        assertEquals("Bitte geben Sie eine gültige E-Mail-Adresse ein.", page.emailErrorView.text.toString())

        page.type("mia.berg@example.org")
        assertEquals(View.INVISIBLE, page.emailErrorView.visibility)
    }
}
