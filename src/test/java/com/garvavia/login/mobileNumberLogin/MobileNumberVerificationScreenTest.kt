package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.login.LoginHost
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SMS code screen, as the number screen opens it under the real application, against the backend
 * stand-in (the code sent for number and birth date): a wrong code is cleared and the screen shows its
 * error; the right one then signs on and, as the configuration offers the app's onboarding, opens the
 * product's onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class MobileNumberVerificationScreenTest : StandInTestBase() {
    @Test
    fun aWrongCodeShowsTheErrorAndTheRightOneSignsOnIntoTheOnboarding() {
        val birth = LocalDate.of(1979, 3, 2)
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", "+41765556666").put("dateOfBirth", birth.toString()).toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", JSONObject().put("showAppOnboarding", true).toString())
        val login = LoginHost()
        val codeScreen = login.codeScreenFor("76 555 66 66", birth)
        val viewModel = ViewModelProvider(codeScreen)[MobileNumberVerificationViewModel::class.java]
        val sent = login.sentCodes("+41765556666")
        val code = sent.getJSONObject(sent.length() - 1).getString("code")

        login.enterCode(if (code == "AAAAAAAA") "BBBBBBBB" else "AAAAAAAA")
        val error = login.activity.getString(R.string.enter_sms_code_error_message)
        awaitUntil { error in login.screen.texts() }
        assertTrue(error in login.screen.texts())
        assertEquals("", viewModel.state.value.data.accessCode)
        assertFalse(login.isLoggedIn())

        // Typed in lower case, the code is taken in capitals.
        login.enterCode(code.lowercase())
        assertEquals(code, viewModel.state.value.data.accessCode)
        awaitUntil { shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(login.activity).nextStartedActivity.component!!.className)
        assertTrue(login.isLoggedIn())
    }
}
