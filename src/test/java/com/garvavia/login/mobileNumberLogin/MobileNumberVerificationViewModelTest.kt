package com.garvavia.login.mobileNumberLogin

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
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
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.AnalyticsHolder9
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MobileNumberLoginUpdater
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.onActionButtonClicked

/**
 * The SMS code screen's view model on the app's SMS log-in (SmsLoginFlow) against the backend stand-in:
 * a right code signs on and leads on as the features configuration says, a wrong one is cleared with
 * the screen's error message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class MobileNumberVerificationViewModelTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()

    private val graph = context.graph

    private val loginEvents = mutableListOf<String>()

    private val viewModel = run {
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        val storage = SharedPreferencesStore(context.getSharedPreferences("features", Context.MODE_PRIVATE))
        val features = FeaturesConfigRepository(
            Dispatchers.IO, Dispatchers.IO, graph.ioScope, retrofit.create(FeaturesConfigApi::class.java),
            PreferencesRepository(storage), FeaturesConfigCache(storage, Moshi.Builder().build(), TimberLogger()), null,
            FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        val tracker = object : EventLogger2 {
            override fun track(event: LoggableEvent) {}
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                loginEvents += "$eventName ${params?.get("method")}"
            }
        }
        val online = object : ObservableToggle {
            override val enabledFlow = MutableStateFlow(true)
            override val isEnabled get() = enabledFlow.value
        }
        MobileNumberVerificationViewModel(
            SavedStateHandle(), features, Dispatchers.IO, online, smsLoginFlow(graph),
            FeatureToggleSync(graph.ioScope, FeatureToggleList(graph.dataStorage), retrofit.create(FeatureToggleApi::class.java), AnalyticsHolder9(tracker)),
            object : AnalyticsLogger { override val tracker = tracker },
        )
    }

    @After
    fun stop() = standIn.close()

    private fun smsSent(phone: String): String {
        val sent = JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8")))
        return sent.getJSONObject(sent.length() - 1).getString("code")
    }

    /** The number screen's step: the SMS log-in started with number and birth date. */
    private fun codeSentTo(phone: String, birth: LocalDate, features: JSONObject = JSONObject()): String {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", phone).put("dateOfBirth", birth.toString()).toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", features.toString())
        runBlocking { viewModel.loginRepository.fetchByDate(phone, birth) }
        return smsSent(phone)
    }

    @Test
    fun theRightCodeSignsOnAndOpensTheTermsTheConfigurationAsksFor() = runBlocking {
        val code = codeSentTo("+4917611112222", LocalDate.of(1990, 1, 15), JSONObject().put("displayTermsAndConditions", "2.1"))
        MobileNumberLoginUpdater(viewModel)(code.lowercase())
        assertEquals(code, viewModel.state.value.data.accessCode)
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)

        val navigation = async { viewModel.navigationEvents.receive() }
        viewModel.onActionButtonClicked()
        assertEquals(NavigationEvent.NavigateToTermsAndConditionsScreen, withTimeout(10_000) { navigation.await() })
        assertTrue(graph.authManager.isLoggedIn())
        assertTrue("Login phone" in loginEvents)
    }

    @Test
    fun aWrongCodeIsClearedWithTheErrorMessageAndNoOneIsSignedOn() = runBlocking {
        val code = codeSentTo("+4917633334444", LocalDate.of(1985, 6, 30))
        MobileNumberLoginUpdater(viewModel)(if (code == "AAAAAAAA") "BBBBBBBB" else "AAAAAAAA")
        viewModel.onActionButtonClicked()
        val state = withTimeout(10_000) { viewModel.state.first { it.data.errorMessage != null } }
        assertEquals(R.string.enter_sms_code_error_message, state.data.errorMessage)
        assertEquals("", state.data.accessCode)
        assertFalse(graph.authManager.isLoggedIn())
    }
}
