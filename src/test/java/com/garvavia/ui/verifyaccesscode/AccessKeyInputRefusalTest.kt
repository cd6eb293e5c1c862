package com.garvavia.ui.verifyaccesscode

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.chat.RecordedEvents
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsTracker
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DigaViewModel
import unnamed.ErrorState
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LoadingState
import unnamed.PreferencesRepository
import unnamed.PrescriptionRepository
import unnamed.TimberLogger

/**
 * The access key input's view model against the backend stand-in, whose licence service accepts no
 * code: a typed 16-character code is sent and its refusal shows as the invalid-code message; a code of
 * the wrong length leaves the submit off and is never sent; a code the licence service holds as redeemed
 * is refused as already used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class AccessKeyInputRefusalTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = context.graph
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    private fun viewModel(): DigaViewModel {
        val preferences = PreferencesRepository(graph.dataStorage)
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
        val repository = PrescriptionRepository(digaSignupRepository(graph, context, preferences), features)
        val tracker = AnalyticsTracker(RecordedEvents())
        return DigaViewModel(repository, preferences, tracker, TimberLogger(), tracker,
            SavedStateHandle(mapOf<String, Any>("digaId" to 7L, "prescriptionNumber" to -1)))
    }

    private fun signedInWithDiga(): DigaViewModel {
        standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", JSONArray().put(JSONObject()
            .put("id", 7).put("diga_id", "diga-7").put("diga_name", "Garvavia").put("diga_localized_title", "Garvavia DiGA")
            .put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
            .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r"))).toString())
        standIn.call("POST", "/stand-in/accounts", JSONObject().put("email", "eva@example.org").put("password", "Eva-pw-1").toString())
        runBlocking { smsLoginFlow(graph).updateEntry("eva@example.org", "Eva-pw-1") }
        val model = viewModel()
        model.diGA = runBlocking { model.repository.fetchDigaList() }.single { it.id == model.digaId }
        return model
    }

    private fun awaitRefusal(model: DigaViewModel) {
        val deadline = System.currentTimeMillis() + 30_000
        // The view model works on the main thread: run its looper until the licence service has answered.
        while (model.state.value.status !is ErrorState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTypedCodeIsRefusedAsInvalidAndACodeOfTheWrongLengthIsNotSent() {
        val model = signedInWithDiga()
        model.onAccessCodeChanged("abcd-efgh-234567")
        assertTrue(model.state.value.data.isSubmitEnabled)
        model.onAccessCodeChanged("ABCDEFGH2345678")
        assertFalse(model.state.value.data.isSubmitEnabled)
        model.onNextButtonClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("a 15-character code reached the licence service", model.state.value.data.errorRes)
        assertFalse(model.state.value.status is LoadingState || model.state.value.status is ErrorState)

        model.onAccessCodeChanged("abcdefgh23456789")
        assertTrue(model.state.value.data.isSubmitEnabled)
        model.onNextButtonClick()
        awaitRefusal(model)
        val refused = model.state.value
        assertTrue(refused.status is ErrorState)
        assertEquals(R.string.dtx_access_key_error_invalid_onboarding, refused.data.errorRes)
        assertEquals("Dieser Freischaltcode ist ungültig.", context.getString(refused.data.errorRes!!))
    }

    @Test
    fun aCodeRedeemedBeforeIsRefusedAsAlreadyUsed() {
        val model = signedInWithDiga()
        standIn.call("POST", "/stand-in/redeemed-access-codes", JSONObject().put("code", "ABCDEFGH23456789").toString())
        model.onAccessCodeChanged("abcdefgh23456789")
        model.onNextButtonClick()
        awaitRefusal(model)
        assertTrue(model.state.value.status is ErrorState)
        assertEquals("Dieser Freischaltcode wurde bereits verwendet.", context.getString(model.state.value.data.errorRes!!))
    }
}
