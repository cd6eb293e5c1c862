package com.garvavia.signup

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.signup.ui.SignUpEvent
import com.garvavia.signup.ui.postEmailVerificationCoroutine
import com.garvavia.testing.StandInTestBase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.CreateSignupSessionRequest
import unnamed.LoginViewModel2
import unnamed.SignUpSessionStatus
import unnamed.ViewModelComponentImpl

/**
 * The DiGA sign-up's e-mail verification session through its view model as the program's graph makes it
 * (LoginViewModel2 on the graph's DigaSignupRepository) against the backend stand-in: an address that has an
 * account by now gets no new session, and the stored one stays. The session created, polled and verified from the
 * sign-up's pages is SignUpFlowTest's.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpSessionTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun form(email: String) = CreateSignupSessionRequest(
        "Noah", "Berg", "1988-03-14", "3.0", null, email, "Sign-up-1", "de", "YES", "30",
    )

    private fun LoginViewModel2.session(): SignUpSessionStatus = when (val event = loginState.value) {
        is SignUpEvent.PostEmailVerificationSessionSuccess -> event.signUpSessionStatus
        else -> throw AssertionError("no session event but $event")
    }

    @Test
    fun anAddressWithAnAccountGetsNoSessionAndTheStoredOneStays() = runBlocking {
        val viewModel = ViewModelComponentImpl(graph, null, SavedStateHandle()).hiltViewModelMap[LoginViewModel2::class.java]!!.get() as LoginViewModel2
        postEmailVerificationCoroutine(viewModel, form("noah@example.org"))
        val first = viewModel.session()
        // The mailed link verifies the address: the account is made.
        val mails = JSONArray(standIn.call("GET", "/stand-in/mails?to=noah@example.org"))
        OkHttpClient().newCall(Request.Builder().url(mails.getJSONObject(mails.length() - 1).getString("link")).build()).execute()
            .use { assertEquals(200, it.code) }

        postEmailVerificationCoroutine(viewModel, form("noah@example.org"))
        assertEquals(first, viewModel.session())
        assertEquals(first.sessionId, graph.createDataStorage().getSignUpSessionId())
    }
}
