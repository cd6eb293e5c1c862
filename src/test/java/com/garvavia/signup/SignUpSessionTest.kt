package com.garvavia.signup

import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.signup.ui.SignUpEvent
import com.garvavia.signup.ui.getSignUpSessionStatusCoroutine
import com.garvavia.signup.ui.loginCoroutine
import com.garvavia.signup.ui.postEmailVerificationCoroutine
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CreateSignupSessionRequest
import unnamed.LoginViewModel2
import unnamed.PreferencesRepository
import unnamed.SignUpSessionStatus
import unnamed.TimberLogger

/**
 * The DiGA sign-up's e-mail verification through its view model (LoginViewModel2, the sign-up
 * coroutines) and DigaSignupRepository against the backend stand-in: the session is created from the
 * form, polled while the e-mail is not verified, and after the verification link the account signs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class SignUpSessionTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()

    private val graph = context.graph

    private val preferences = PreferencesRepository(graph.dataStorage)

    private val repository = digaSignupRepository(graph, context, preferences)

    private val viewModel = LoginViewModel2(Dispatchers.IO, smsLoginFlow(graph), repository, TimberLogger())

    @After
    fun stop() = standIn.close()

    private fun form(email: String) = CreateSignupSessionRequest(
        "Mia", "Berg", "1988-03-14", "3.0", null, email, "Sign-up-1", "de", "YES", "30",
    )

    private fun session(): SignUpSessionStatus = when (val event = viewModel.loginState.value) {
        is SignUpEvent.PostEmailVerificationSessionSuccess -> event.signUpSessionStatus
        is SignUpEvent.GetVerificationSessionSuccess -> event.signUpSessionStatus
        else -> throw AssertionError("no session event but $event")
    }

    private fun followVerificationLink(email: String) {
        val mails = JSONArray(standIn.call("GET", "/stand-in/mails?to=$email"))
        val link = mails.getJSONObject(mails.length() - 1).getString("link")
        OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { assertEquals(200, it.code) }
    }

    @Test
    fun theSessionIsCreatedPolledUntilVerifiedAndTheNewAccountSignsOn() = runBlocking {
        postEmailVerificationCoroutine(viewModel, form("mia@example.org"))
        val created = session()
        assertEquals("PENDING", created.status)
        assertEquals("mia@example.org", created.email)
        assertNull(created.userUuid)
        assertEquals(created.sessionId, preferences.getSignUpSessionId())

        // Not verified yet: the poll says so, and the address can't sign on.
        getSignUpSessionStatusCoroutine(viewModel, preferences.getSignUpSessionId())
        assertEquals("PENDING", session().status)
        loginCoroutine(viewModel, created.email, created.password)
        assertEquals(SignUpEvent.LoginFailure, viewModel.loginState.value)

        followVerificationLink("mia@example.org")
        getSignUpSessionStatusCoroutine(viewModel, preferences.getSignUpSessionId())
        val verified = session()
        assertEquals("VERIFIED", verified.status)
        assertEquals(created.sessionId, verified.sessionId)
        assertTrue(!verified.userUuid.isNullOrEmpty())

        loginCoroutine(viewModel, verified.email, verified.password)
        assertEquals(SignUpEvent.LoginSuccess, viewModel.loginState.value)
        assertTrue(graph.authManager.isLoggedIn())
    }

    @Test
    fun anAddressWithAnAccountGetsNoSessionAndTheStoredOneStays() = runBlocking {
        postEmailVerificationCoroutine(viewModel, form("noah@example.org"))
        val first = session()
        followVerificationLink("noah@example.org")

        postEmailVerificationCoroutine(viewModel, form("noah@example.org"))
        assertEquals(first, session())
        assertEquals(first.sessionId, preferences.getSignUpSessionId())
    }
}
