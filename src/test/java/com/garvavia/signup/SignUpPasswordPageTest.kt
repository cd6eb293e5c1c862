/*
 * Enters password and confirmation pairs on the password page and reads the form's submitEnabled.
 * It is true only for a password matching the pattern, an equal confirmation and an online
 * network. Continue shows the password error or the confirmation error for whichever check fails,
 * and typing a passing value hides it again.
 */
package com.garvavia.signup

import android.view.View
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SignUpPasswordFragment
import unnamed.SignUpStep

/**
 * The sign-up's password page, as the flow shows it: only a password of the form's pattern, confirmed by the
 * same second entry, while the app is online, lets the flow go on; continue shows the error of what fails.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpPasswordPageTest : StandInTestBase() {
    private val flow by lazy { SignUpHost() }

    private val form get() = flow.form

    /**
     * Reporting the network as available here matters because submitEnabled also needs it. A test
     * that goes offline does so afterwards.
     */
    private fun page(): SignUpPasswordFragment = flow.at<SignUpPasswordFragment>(SignUpStep.PASSWORD).also { flow.network(available = true) }

    private fun SignUpPasswordFragment.enter(password: String, confirmation: String) {
        flow.type(enterPasswordInput, password)
        flow.type(confirmPasswordInput, confirmation)
    }

    @Test
    fun aConfirmedPasswordOfThePatternLetsTheFlowGoOnWhileOnline() {
        val page = page()
        page.enter("Sommer2026", "Sommer2026")
        assertEquals("Sommer2026", form.password)
        assertTrue(form.submitEnabled)

        // A confirmation differing by one digit turns submit off.
        page.enter("Sommer2026", "Sommer2025")
        assertFalse(form.submitEnabled)

        // Once offline, even a matching strong pair leaves submit off.
        flow.network(available = false)
        page.enter("Sommer2026", "Sommer2026")
        assertFalse(form.submitEnabled)
    }

    @Test
    fun continueShowsTheErrorsOfAWeakOrUnconfirmedPassword() {
        val page = page()
        // Compared with Sommer2026, each lacks something: an upper-case letter, a lower-case
        // letter, a digit, or length (seven characters against ten).
        for (weak in listOf("sommer2026", "SOMMER2026", "Sommerzeit", "Som2026")) {
            page.enter(weak, weak)
            assertFalse(weak, form.submitEnabled)
        }
        // After the last weak pair, continue shows only the password error. The two entries still
        // match, so the confirmation error stays hidden.
        flow.pressContinue()
        assertEquals(SignUpStep.PASSWORD, flow.step())
        assertEquals(View.VISIBLE, page.enterPasswordError.visibility)
        assertNotEquals(View.VISIBLE, page.confirmPasswordError.visibility)

        // A strong password hides its error at once, while the short confirmation shows its error
        // only on continue.
        page.enter("Sommer2026", "Sommer")
        assertEquals(View.INVISIBLE, page.enterPasswordError.visibility)
        flow.pressContinue()
        assertEquals(View.VISIBLE, page.confirmPasswordError.visibility)

        // Typing the matching confirmation alone hides its error and enables submit, since the
        // network is still on from page().
        flow.type(page.confirmPasswordInput, "Sommer2026")
        assertEquals(View.INVISIBLE, page.confirmPasswordError.visibility)
        assertTrue(form.submitEnabled)
    }
}
