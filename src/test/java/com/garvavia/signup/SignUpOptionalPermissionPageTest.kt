package com.garvavia.signup

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.LocaleContext
import unnamed.SignUpOptionalPermissionFragment
import unnamed.SignUpStep
import unnamed.TenantRegion

/**
 * The sign-up's optional permissions page, as the flow shows it under the real application (its graph injects
 * the page): the three switches are the form's consents, and the privacy policy opens at its usage tracking part
 * of the terms' address, or, without that address, the page shows the generic error.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpOptionalPermissionPageTest : StandInTestBase() {
    private val flow by lazy { SignUpHost() }

    private val activity get() = flow.activity

    private fun page(): SignUpOptionalPermissionFragment = flow.at(SignUpStep.OPTIONAL_PERMISSION)

    private val form get() = flow.form

    private fun SignUpOptionalPermissionFragment.switch(id: Int) = requireView().findViewById<Switch>(id)!!

    @Test
    fun theSwitchesAreTheFormsConsents() {
        val page = page()
        page.switch(R.id.switch_button).isChecked = true
        page.switch(R.id.doctor_report_switch).isChecked = true
        assertTrue(form.shareUserId)
        assertFalse(form.extendedPeriod)
        assertTrue(form.permissionChecked)

        page.switch(R.id.switch_button).isChecked = false
        page.switch(R.id.data_retention_switch).isChecked = true
        assertFalse(form.shareUserId)
        assertTrue(form.extendedPeriod)
    }

    @Test
    fun continueOnThePageSendsTheSwitchesAsShown() {
        val page = page()
        // The form outlives the page's view: consents of an earlier view, its switches now off.
        form.shareUserId = true
        form.permissionChecked = true
        page.switch(R.id.data_retention_switch).isChecked = true
        assertTrue(form.shareUserId)

        flow.pressContinue()
        assertEquals(SignUpStep.NAME, flow.step())
        assertFalse(form.shareUserId)
        assertTrue(form.extendedPeriod)
        assertFalse(form.permissionChecked)
    }

    @Test
    fun thePolicyOpensAtItsUsageTrackingPartOfTheTermsAddress() {
        val language = LocaleContext(ApplicationProvider.getApplicationContext()).getLocale().language
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/$language", JSONObject()
            .put("version", "4").put("url", "https://terms.example/diga").put("title", "https://terms.example/diga")
            .put("body", "").toString())
        // Nobody is signed in during the sign-up: the terms are read without an account.
        val page = page()
        awaitUntil { page.policyViewModel.policyUrl != null }

        assertEquals("https://terms.example/diga", page.policyViewModel.policyUrl)

        page.requireView().findViewById<View>(R.id.signup_privacy_policy)!!.performClick()
        // The graph asks before the browser leaves the app.
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://terms.example/diga#app_usage_tracking_policy", opened.dataString)
    }

    @Test
    @Config(qualifiers = "fr")
    fun withoutThePolicysAddressThePageShowsTheGenericError() {
        // No terms in the device's language: the page has no address.
        val page = page()
        page.requireView().findViewById<View>(R.id.signup_privacy_policy)!!.performClick()
        awaitUntil { ShadowToast.getLatestToast() != null }
        assertNull(page.policyViewModel.policyUrl)
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.body_text_view)!!.text.toString()
        assertEquals(activity.getString(R.string.error_generic_message), message)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
