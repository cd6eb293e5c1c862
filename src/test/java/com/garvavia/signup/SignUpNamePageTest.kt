/*
 * Types first and last names into the name page the flow reaches and reads the shared form. Only
 * two accepted names of at least two letters fill the form and enable continue. A rejected name
 * empties both fields in the form. The page's error shows only after continue and hides again once
 * valid names are typed.
 */
package com.garvavia.signup

import android.view.View
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SignUpNameFragment
import unnamed.SignUpStep

/** The sign-up's name page, as the flow shows it: its own checks of the two names, and what it hands to the form. */
@RunWith(RobolectricTestRunner::class)
class SignUpNamePageTest : StandInTestBase() {
    private val flow by lazy { SignUpHost() }

    private val form get() = flow.form

    private fun page(): SignUpNameFragment = flow.at(SignUpStep.NAME)

    /**
     * Each field is typed and the looper idled in order, so the form sees the final pair.
     */
    private fun SignUpNameFragment.enter(first: String, last: String) {
        flow.type(firstNameInput, first)
        flow.type(lastNameInput, last)
    }

    @Test
    fun twoNamesOfAtLeastTwoLettersReachTheFormAndTurnContinueOn() {
        val page = page()
        page.enter("Mia", "Berg")
        assertEquals("Mia", form.firstName)
        assertEquals("Berg", form.lastName)
        assertTrue(form.formValid)
        assertEquals(true, form.getNextEnabled().value)

        // A one-letter first name clears both names in the form, not just the first, and turns
        // continue off.
        page.enter("M", "Berg")
        assertEquals("", form.firstName)
        assertEquals("", form.lastName)
        assertFalse(form.formValid)
        assertEquals(false, form.getNextEnabled().value)
    }

    @Test
    fun aNameOfOtherCharactersFailsTheFormAndContinueShowsTheError() {
        val page = page()
        page.enter("Mia", "B3rg")
        assertFalse(form.formValid)
        // Typing alone leaves the error hidden, even though the form is already invalid.
        assertEquals(View.INVISIBLE, page.nameErrorView.visibility)

        flow.pressContinue()
        assertEquals(SignUpStep.NAME, flow.step())
        assertEquals(View.VISIBLE, page.nameErrorView.visibility)

        // A hyphen and an apostrophe are accepted, and entering valid names hides the error again.
        page.enter("Anna-Lena", "O'Neil")
        assertTrue(form.formValid)
        assertEquals(View.INVISIBLE, page.nameErrorView.visibility)
    }
}
