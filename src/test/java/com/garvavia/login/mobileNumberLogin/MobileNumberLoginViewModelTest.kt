package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginHost
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar
import unnamed.LoadingState

/**
 * The number screen's view model, made by the graph for the screen under the real application, on the
 * app's SMS log-in against the stand-in: a number and birth date the sign-on doesn't know get the generic
 * error and no code screen, and the button is on again.
 */
@RunWith(RobolectricTestRunner::class)
class MobileNumberLoginViewModelTest : StandInTestBase() {
    @Test
    fun anUnknownNumberAndBirthDateGetTheGenericErrorAndNoCodeScreen() {
        val login = LoginHost()
        val numberScreen = login.choose("login_via_mobile_phone_button")
        val viewModel = ViewModelProvider(numberScreen)[MobileNumberLoginViewModel::class.java]
        login.screen.type("mobile_number_edit_text", "79 555 44 33")
        viewModel.onDateOfBirthChanged(LocalDate.of(1970, 1, 1))
        awaitUntil { viewModel.state.value.data.shouldEnableActionButton }
        // Idling lets the screen recompose with the enabled button before the click, so the click
        // acts on the enabled state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        login.screen.click(login.screen.tagged("action_button"))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ComposeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        // With the form's default country, the typed "79 555 44 33" is confirmed as
        // "+41795554433".
        assertTrue(login.activity.getString(R.string.confirm_phone_number_message, "+41795554433") in dialog.texts())
        dialog.click(dialog.tagged("confirm_button"))

        val error = login.activity.getString(R.string.error_generic)
        awaitUntil { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() == error }
        assertEquals(error, (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString())
        // The button is read only after the status leaves LoadingState, so the assertion sees the
        // state the failed request leaves behind.
        awaitUntil { viewModel.state.value.status !is LoadingState }
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)
        assertTrue(login.shown is MobileNumberLoginFragment)
        // An empty SMS log shows that no code went out.
        assertEquals(0, JSONArray(standIn.call("GET", "/stand-in/sms")).length())
    }
}
