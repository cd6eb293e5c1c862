package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginHost
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The pre-login's mobile-number choice opens the number screen in LoginActivity's graph, under the real
 * application; a number that isn't one of the chosen country's leaves the confirm button off; a valid one
 * is confirmed in full before the code is asked for (back to editing, the button is on again); confirmed, the
 * stand-in sends the SMS code (to the account's number) and the code screen opens with the number and birth date.
 */
@RunWith(RobolectricTestRunner::class)
class MobileNumberLoginScreenTest : StandInTestBase() {
    @Test
    fun aConfirmedNumberGetsTheCodeSentAndOpensTheCodeScreen() {
        val birth = LocalDate.of(1979, 3, 2)
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("mobilePhoneNumber", "+41781234567").put("dateOfBirth", birth.toString()).toString())
        val login = LoginHost()
        val screen = login.screen
        val numberScreen = login.choose("login_via_mobile_phone_button")
        assertTrue(numberScreen is MobileNumberLoginFragment)
        assertEquals(R.id.mobileNumberLoginFragment, login.host.navController.currentDestination!!.id)
        val viewModel = ViewModelProvider(numberScreen)[MobileNumberLoginViewModel::class.java]

        // Switzerland (the form's default) and a number too short to be Swiss: the button stays off.
        screen.type("mobile_number_edit_text", "78 12")
        awaitUntil { viewModel.state.value.data.mobileNumber == "78 12" }
        assertFalse(viewModel.state.value.data.shouldEnableActionButton)

        screen.type("mobile_number_edit_text", "78 123 45 67")
        viewModel.onDateOfBirthChanged(birth)
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // The button acts as last composed: the screen recomposes with the enabled state first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(viewModel.state.value.data.shouldEnableActionButton)
        var dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(login.activity.getString(R.string.confirm_phone_number_message, "+41781234567") in dialog.texts())
        dialog.click(dialog.tagged("edit_button"))
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.click(screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        dialog.click(dialog.tagged("confirm_button"))
        awaitUntil { login.shown is MobileNumberVerificationFragment }
        val codeScreen = login.shown!!
        assertEquals("+41781234567", codeScreen.requireArguments().getString("mobileNumber"))
        assertEquals("02.03.1979", codeScreen.requireArguments().getString("dateOfBirth"))
        awaitUntil { login.sentCodes("+41781234567").length() == 1 }
        assertEquals(1, login.sentCodes("+41781234567").length())
    }

    /** A Swiss number typed as dialled at home, with its leading 0, is the account's number: the code is sent to it. */
    @Test
    fun aNumberTypedWithItsLeadingZeroGetsTheCode() {
        val birth = LocalDate.of(1985, 6, 7)
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("mobilePhoneNumber", "+41791112233").put("dateOfBirth", birth.toString()).toString())
        val login = LoginHost()
        val viewModel = ViewModelProvider(login.choose("login_via_mobile_phone_button"))[MobileNumberLoginViewModel::class.java]
        login.screen.type("mobile_number_edit_text", "079 111 22 33")
        viewModel.onDateOfBirthChanged(birth)
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        login.screen.click(login.screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        dialog.click(dialog.tagged("confirm_button"))
        awaitUntil { login.shown is MobileNumberVerificationFragment }
        assertEquals(1, login.sentCodes("+41791112233").length())
    }
}
