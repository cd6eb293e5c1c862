package com.garvavia.digaReprescription

import android.os.Looper
import com.garvavia.testing.awaitUntil
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import com.garvavia.testing.HandFedActivity
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.chat.RecordedEvents
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AccessCodeViewModelFactory
import unnamed.AnalyticsLogger
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.PreferencesRepository
import unnamed.PrescriptionRepository
import unnamed.TimberLogger
import unnamed.ToAccessCodeFragment

/**
 * The re-prescription's access code screen against the backend stand-in, whose licence service accepts
 * no code: a code of the wrong length leaves the redeem button off; a typed 16-character code is sent
 * and its refusal shows under the field as the invalid-code message, and the success screen never comes;
 * a code the licence service holds as redeemed shows as already used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class AccessCodeScreenTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = context.graph
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val events = RecordedEvents()

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    private fun fragment(): AccessCodeFragment {
        val preferences = PreferencesRepository(graph.dataStorage)
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
        val repository = PrescriptionRepository(digaSignupRepository(graph, context, preferences), features)
        val analytics = object : AnalyticsLogger { override val tracker = events }
        val diGA = DiGAUi(7, "Garvavia DiGA", "Weight", "https://example.org/b.png", "https://example.org/r")
        return AccessCodeFragment().apply {
            arguments = ToAccessCodeFragment(diGA).arguments
            viewModelFactory = AccessCodeViewModelFactory(repository, analytics)
        }
    }

    private fun signedInScreen(): Pair<FragmentActivity, ComposeNodes> {
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "eva@example.org").put("password", "Eva-pw-1").toString())
        runBlocking { smsLoginFlow(graph).updateEntry("eva@example.org", "Eva-pw-1") }
        val activity = Robolectric.buildActivity(HandFedActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ComposeNodes(activity.window.decorView)
    }

    @Test
    fun aCodeOfTheWrongLengthCannotBeRedeemedAndATypedCodeIsRefusedAsInvalid() {
        val (activity, screen) = signedInScreen()
        val invalid = activity.getString(R.string.dtx_access_key_error_invalid_onboarding)
        fun redeemEnabled() = SemanticsProperties.Disabled !in screen.tagged("access_code_redeem").config

        assertTrue(screen.texts().contains("Garvavia DiGA"))
        assertFalse(redeemEnabled())
        screen.type("access_code_input", "ABCDEFGH2345678")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("a 15-character code could be redeemed", redeemEnabled())

        screen.type("access_code_input", "abcdefgh23456789")
        awaitUntil(20_000) { redeemEnabled() }
        screen.click(screen.tagged("access_code_redeem"))
        awaitUntil(20_000) { screen.texts().contains(invalid) }
        assertEquals(invalid, screen.texts().single { it == invalid })
        assertFalse("the refused code was taken as validated", "Prescription Code Validated" in events.names)
    }

    @Test
    fun aCodeRedeemedBeforeIsRefusedAsAlreadyUsed() {
        val (activity, screen) = signedInScreen()
        standIn.call("POST", "/stand-in/redeemed-access-codes", JSONObject().put("code", "ABCDEFGH23456789").toString())
        val used = activity.getString(R.string.diga_code_redemption_error_duplicate)
        screen.type("access_code_input", "abcdefgh23456789")
        awaitUntil(30_000) { SemanticsProperties.Disabled !in screen.tagged("access_code_redeem").config }
        screen.click(screen.tagged("access_code_redeem"))
        awaitUntil(30_000) { screen.texts().contains(used) }
        assertTrue(screen.texts().contains(used))
        assertFalse("the used code was taken as validated", "Prescription Code Validated" in events.names)
    }
}
