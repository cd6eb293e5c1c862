package com.garvavia.login.emailLogin

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsLogger
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.EmptyValues
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UserSettings
import unnamed.SmsLoginPageParser
import unnamed.PageDetails
import unnamed.LoginCookieJar

/**
 * The e-mail log-in screen's view model on the app's log-in (SmsLoginFlow), features configuration and
 * DiGA sign-up repository against the backend stand-in, in the DiGA build: an empty or blank field (or an
 * address that is none) turns the log-in button off; a wrong password is refused
 * with the credentials error; the right one signs on, and as the licence server lists no verified DiGA
 * for the account, the access key input follows (the gate stays in force); so does the Health-ID callback
 * link, and one without a code shows the Health-ID error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class EmailLoginViewModelTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()

    private val graph = context.graph

    private val viewModel = run {
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val storage = SharedPreferencesStore(context.getSharedPreferences("features", Context.MODE_PRIVATE))
        val preferences = PreferencesRepository(storage)
        val features = FeaturesConfigRepository(
            Dispatchers.IO, Dispatchers.IO, graph.ioScope, retrofit.create(FeaturesConfigApi::class.java),
            preferences, FeaturesConfigCache(storage, moshi, TimberLogger()), null,
            FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        val tracker = object : EventLogger2 {
            override fun track(event: LoggableEvent) {}
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
        }
        val online = object : ObservableToggle {
            override val enabledFlow = MutableStateFlow(true)
            override val isEnabled get() = enabledFlow.value
        }
        EmailLoginViewModel(
            digaSignupRepository(graph, context, preferences), preferences, smsLoginFlow(graph), features, graph.resolver,
            TimberLogger(), object : AnalyticsLogger { override val tracker = tracker }, online, Dispatchers.IO,
            UserSettings(), SavedStateHandle(),
        )
    }

    @After
    fun stop() = standIn.close()

    private fun typed(email: String, password: String) = runBlocking {
        viewModel.onEmailTextChange(email)
        viewModel.onPasswordTextChange(password)
        withTimeout(10_000) { viewModel.state.first { it.data.isLoginEnabled } }
    }

    @Test
    fun anEmptyOrBlankFieldTurnsTheLogInButtonOff() = runBlocking {
        typed("mia@example.org", "pw")
        for ((email, password) in listOf("mia@example.org" to " ", "  " to "pw", "mia@" to "pw")) {
            viewModel.onEmailTextChange(email)
            viewModel.onPasswordTextChange(password)
            withTimeout(10_000) { viewModel.state.first { !it.data.isLoginEnabled } }
            typed("mia@example.org", "pw")
        }
        assertTrue(viewModel.state.value.data.isLoginEnabled)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheCredentialsErrorAndSignsNoOneOn() = runBlocking {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "lena@example.org").put("password", "Right-pw1").toString())
        typed(" lena@example.org ", "wrong-pw")

        viewModel.onLoginButtonClick()
        assertEquals(EmailLoginError.InvalidCredentialsError, withTimeout(10_000) { viewModel.navigationChannel.first() })
        assertEquals(EmptyValues, viewModel.state.value.status)
        assertFalse(graph.authManager.isLoggedIn())
    }

    @Test
    fun theRightPasswordSignsOnAndWithoutAVerifiedDigaTheAccessKeyInputFollows() = runBlocking {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "tom@example.org").put("password", "Right-pw2").toString())
        typed("tom@example.org", "Right-pw2")

        viewModel.onLoginButtonClick()
        assertEquals(EmailLoginNavigation.NavigateToAccessKeyInputFlow, withTimeout(10_000) { viewModel.eventChannel.first() })
        assertTrue(graph.authManager.isLoggedIn())
    }

    /** The Health-ID callback link as LoginActivity hands it on (deeplinkLogin): without a code it fails, with one it signs on. */
    @Test
    fun theHealthIdCallbackSignsOnAndOneWithoutACodeShowsTheHealthIdError() = runBlocking {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "ida@example.org").put("password", "h3alth").toString())
        viewModel.deeplinkLogin(graph.resolver.record.loginCallbackUrl + "?error=access_denied")
        assertEquals(EmailLoginError.HealthIdLoginError, withTimeout(10_000) { viewModel.navigationChannel.first() })
        assertFalse(graph.authManager.isLoggedIn())

        val browser = OkHttpClient.Builder().followRedirects(false).cookieJar(LoginCookieJar()).build()
        val page = browser.newCall(Request.Builder().url(graph.resolver.record.authorizationUrl).build()).execute().use { it.body!!.string() }
        val callback = browser.newCall(Request.Builder().url((SmsLoginPageParser().map(null, page) as PageDetails).postFormUrl!!)
            .post(FormBody.Builder().add("username", "ida@example.org").add("password", "h3alth").build()).build()).execute().use { it.header("Location")!! }
        viewModel.deeplinkLogin(callback)
        assertEquals(EmailLoginNavigation.NavigateToAccessKeyInputFlow, withTimeout(10_000) { viewModel.eventChannel.first() })
        assertTrue(graph.authManager.isLoggedIn())
    }
}
