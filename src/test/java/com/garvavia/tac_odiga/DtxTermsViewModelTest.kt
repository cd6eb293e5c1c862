package com.garvavia.tac_odiga

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.ConsentAppUseTracking
import unnamed.ConsentDoctorReport
import unnamed.ConsentItem
import unnamed.InAppBrowserTabEvent
import unnamed.LocaleContext
import unnamed.LoginViewModel3
import unnamed.SessionPreferences
import unnamed.TenantRegion
import unnamed.TermsResult
import unnamed.UpdateSuccess
import unnamed.ViewModelComponentImpl

/**
 * The DTx terms screen's view model as the application's graph builds it, against the stand-in: the
 * optional consents as the features configuration has them, a consent switched on is kept as the
 * accepted policy's version (or YES) and read back, switched off it is taken back; the parts of the
 * terms open under their base URL.
 */
@RunWith(RobolectricTestRunner::class)
class DtxTermsViewModelTest : StandInTestBase() {
    /**
     * The graph is taken from the Robolectric application, so it is the same component the session
     * and the view model use.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule

    private fun signedInViewModel(email: String, features: JSONObject): Pair<String, LoginViewModel3> {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            JSONObject().put("email", email).put("password", "secret").put("firstName", "Dee").put("lastName", "Tix").toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", features.toString())
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${LocaleContext(app).getLocale().language}", JSONObject()
            .put("version", "5").put("url", "https://dtx.terms.example/5").put("title", "https://dtx.terms.example/").put("body", "Terms 5").toString())
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        // The view model's provider comes from the component's view model map, keyed by class; !!
        // fails if the graph binds none for LoginViewModel3.
        val viewModel = ViewModelComponentImpl(graph, null, SavedStateHandle())
            .hiltViewModelMap[LoginViewModel3::class.java]!!.get() as LoginViewModel3
        return uuid to viewModel
    }

    /**
     * Reads the UI state's current value, so it reflects only what the view model has already
     * published.
     */
    private fun LoginViewModel3.consents() = uiState().value.data.optionalConsents

    /** Sends [consent] switched to [on] as the screen does, and answers how it ended. */
    private fun LoginViewModel3.switch(consent: ConsentItem, on: Boolean): TermsResult = runBlocking {
        withTimeout(10_000) {
            // Dispatchers.Unconfined starts the collector at once and runs it until it suspends in
            // first(). It is therefore listening before the consent is posted and cannot miss the
            // result.
            val result = async(Dispatchers.Unconfined) { resultChannel.first() }
            postConsentAttributes(consent, on)
            // If no result arrives within 10 s, withTimeout throws and the test fails.
            result.await()
        }
    }

    /**
     * Sends an empty object and takes the reply as the whole configuration; it serves only as a
     * read here.
     */
    private fun features(uuid: String) = JSONObject(standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", "{}"))

    @Test
    fun switchingTheTrackingConsentKeepsTheAcceptedPolicyVersion() {
        val (uuid, viewModel) = signedInViewModel("dtx.tracking@example.org",
            JSONObject().put("latestAppUsageTrackingPolicy", "2.0").put("consentSendingDrReports", "NO"))
        // Two optional consents are expected, app-usage tracking and doctor reports, both derived
        // from the seeded configuration.
        awaitUntil { viewModel.uiState().value.status is UpdateSuccess && viewModel.consents().size == 2 }
        val tracking = viewModel.consents().filterIsInstance<ConsentAppUseTracking>().single()
        // The tracking consent carries the latest policy version from the configuration, 2.0 here.
        // It starts unchecked because no version has been accepted.
        assertEquals("2.0", tracking.termsVersion)
        assertFalse(tracking.checked)
        assertFalse(viewModel.consents().filterIsInstance<ConsentDoctorReport>().single().checked)

        assertEquals(TermsResult.Success, viewModel.switch(tracking, true))
        // Switching on stores the consent's terms version as accepted: latest 2.0 in, accepted 2.0
        // back.
        assertEquals("2.0", features(uuid).getString("acceptedAppUsageTrackingPolicy"))
        assertTrue(viewModel.consents().filterIsInstance<ConsentAppUseTracking>().single().checked)

        assertEquals(TermsResult.Success, viewModel.switch(viewModel.consents().filterIsInstance<ConsentDoctorReport>().single(), true))
        // The doctor-report consent carries no version, so switching it on stores YES in place of
        // NO.
        assertEquals("YES", features(uuid).getString("consentSendingDrReports"))
        assertTrue(viewModel.consents().filterIsInstance<ConsentDoctorReport>().single().checked)

        assertEquals(TermsResult.Success, viewModel.switch(viewModel.consents().filterIsInstance<ConsentAppUseTracking>().single(), false))
        // Switching off leaves the accepted version as an empty string rather than removing the
        // key.
        assertEquals("", features(uuid).getString("acceptedAppUsageTrackingPolicy"))
        assertFalse(viewModel.consents().filterIsInstance<ConsentAppUseTracking>().single().checked)
    }

    @Test
    fun thePartsOfTheTermsOpenUnderTheirBaseUrl() {
        val (_, viewModel) = signedInViewModel("dtx.links@example.org", JSONObject())
        awaitUntil { viewModel.uiState().value.status is UpdateSuccess }
        assertTrue(viewModel.uiState().value.status is UpdateSuccess)

        val opened = runBlocking {
            withTimeout(5_000) {
                // Same ordering as in switch: the collector is subscribed before appendToTermsUrl
                // emits.
                val next = async(Dispatchers.Unconfined) { viewModel.navigationEvents.first() }
                viewModel.appendToTermsUrl("#privacy_policy")
                next.await()
            }
        }
        // The fragment is appended to the seeded title, giving the base URL followed by
        // #privacy_policy.
        assertEquals(InAppBrowserTabEvent("https://dtx.terms.example/#privacy_policy"), opened)
    }
}
