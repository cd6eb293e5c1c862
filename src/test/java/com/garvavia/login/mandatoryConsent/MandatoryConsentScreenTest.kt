package com.garvavia.login.mandatoryConsent

import android.content.Context
import com.garvavia.testing.awaitUntil
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginScreenGraph
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.ui.main.MainActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.net.URLEncoder
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.ConsentNavigator
import unnamed.CustomSnackbar
import unnamed.EventChannelNavigator
import unnamed.MandatoryConsentViewModel
import unnamed.MobileNumberHandler
import unnamed.LoginViewModel
import unnamed.PreLoginViewModel
import unnamed.PreferenceKey
import unnamed.SharedPreferencesStore
import unnamed.TenantRegion
import unnamed.TermsApi
import unnamed.TermsRepository
import unnamed.TimberLogger
import unnamed.ToastPresenter
import unnamed.UserSettings

/**
 * An SMS log-in whose features configuration asks for terms opens the mandatory consent in
 * LoginActivity's graph; its button stays off until all three consents are ticked, and accepting
 * stores the version of the terms the stand-in serves and sends their acceptance; then the features
 * configuration decides home or the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class MandatoryConsentScreenTest {
    private val standIn = BackendStandIn()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val graph = LoginScreenGraph(context)

    private fun consentViewModel(@Suppress("UNUSED_PARAMETER") handle: SavedStateHandle): MandatoryConsentViewModel {
        val retrofit = Retrofit.Builder().baseUrl(graph.signOn.resolver.record.apiBaseUrl).client(graph.signOn.authClient)
            .addConverterFactory(MoshiConverterFactory.create()).build()
        return MandatoryConsentViewModel(context, TimberLogger(), Dispatchers.IO, TermsRepository(retrofit.create(TermsApi::class.java), graph.preferences), graph.features)
    }

    @Before
    fun graph() {
        ScreenGraph.dependencies = graph.signOn
        ScreenGraph.viewModels = mapOf(
            PreLoginViewModel::class.java to graph::preLoginViewModel, LoginViewModel::class.java to graph::loginViewModel,
            MobileNumberVerificationViewModel::class.java to graph::mobileNumberVerificationViewModel,
            MandatoryConsentViewModel::class.java to ::consentViewModel,
        )
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is MobileNumberVerificationFragment) {
                fragment.mobileNumberHandler = MobileNumberHandler(
                    fragment.requireActivity(), NavHostFragment.findNavController(fragment), EventChannelNavigator(UserSettings()),
                )
            }
            if (fragment is MandatoryConsentFragment) {
                fragment.viewModelFactory = ConsentNavigator(
                    fragment.requireActivity(), NavHostFragment.findNavController(fragment), EventChannelNavigator(UserSettings()),
                )
                fragment.navController = ToastPresenter(fragment.requireActivity())
            }
        }
    }

    @After
    fun reset() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aLogInThatAsksForTermsOpensTheConsentAndAcceptingStoresTheVersionAndGoesHome() {
        val (uuid, activity) = consentAfterLogIn("+4917655557777", LocalDate.of(1980, 5, 6), showAppOnboarding = false)
        val accepted = { JSONArray(standIn.call("GET", "/stand-in/accounts/$uuid/accepted-terms")) }
        awaitUntil { accepted().length() == 1 }
        assertEquals("Terms 7.2", accepted().getString(0))
        val stored = SharedPreferencesStore(context.getSharedPreferences("features", Context.MODE_PRIVATE))
        assertEquals("7.2", stored.getString(PreferenceKey.LATEST_ACCEPTED_TAC_VERSION.key, ""))
        assertEquals("https://terms.example/7.2", stored.getString(PreferenceKey.TERMS_AND_CONDITIONS_URL.key, ""))
        // The features configuration offers no onboarding: home, with the log-in finished.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun acceptingGoesOnToTheOnboardingWhenTheConfigurationOffersIt() {
        val (_, activity) = consentAfterLogIn("+4917655558888", LocalDate.of(1981, 7, 8), showAppOnboarding = true)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DtxOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedAcceptanceShowsTheErrorAndStays() {
        val (_, activity) = consentAfterLogIn("+4917655559999", LocalDate.of(1982, 9, 10), showAppOnboarding = false) { standIn.close() }
        val error = context.getString(R.string.error_generic_message)
        awaitUntil { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() == error }
        assertEquals(error, (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertFalse(activity.isFinishing)
    }

    /** Logs in by SMS with terms to accept, ticks the three consents and accepts; the account's uuid and the activity. */
    private fun consentAfterLogIn(phone: String, birth: LocalDate, showAppOnboarding: Boolean, beforeAccepting: () -> Unit = {}): Pair<String, LoginActivity> {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", JSONObject()
            .put("mobilePhoneNumber", phone).put("dateOfBirth", birth.toString()).toString())).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", JSONObject().put("displayTermsAndConditions", "7.2")
            .put("showAppOnboarding", showAppOnboarding).toString())
        standIn.call("PUT", "/stand-in/terms/${TenantRegion.ODIGA.tenantId}/${Locale.getDefault().language}", JSONObject()
            .put("version", "7.2").put("url", "https://terms.example/7.2").put("title", "https://terms.example/").put("body", "Terms 7.2").toString())

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as LoginFragment
        host.navController.navigate(R.id.mobileNumberVerificationFragment, bundleOf("mobileNumber" to phone, "dateOfBirth" to "%02d.%02d.%d".format(birth.dayOfMonth, birth.monthValue, birth.year)))
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MobileNumberVerificationFragment }
        runBlocking { withTimeout(10_000) { graph.loginFlow.fetchByDate(phone, birth) } }
        val sent = JSONArray(standIn.call("GET", "/stand-in/sms?to=" + URLEncoder.encode(phone, "UTF-8")))
        val codeScreen = ComposeNodes(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        codeScreen.type("otp_edit_field", sent.getJSONObject(sent.length() - 1).getString("code"))
        awaitUntil { runCatching { SemanticsProperties.Disabled !in codeScreen.tagged("action_button").config }.getOrDefault(false) }
        codeScreen.click(codeScreen.tagged("action_button"))

        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MandatoryConsentFragment }
        assertEquals(R.id.mandatoryConsentFragment, host.navController.currentDestination!!.id)
        val screen = ComposeNodes(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        val accept = { screen.tagged("action_button") }
        awaitUntil { screen.allTagged("checkbox").size == 3 }
        val boxes = screen.allTagged("checkbox")
        screen.click(boxes[0])
        screen.click(boxes[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SemanticsProperties.Disabled in accept().config)
        screen.click(boxes[2])
        awaitUntil { SemanticsProperties.Disabled !in accept().config }
        assertFalse(SemanticsProperties.Disabled in accept().config)

        // Nothing leaves before the consent is given.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        beforeAccepting()
        screen.click(accept())
        return uuid to activity
    }
}
