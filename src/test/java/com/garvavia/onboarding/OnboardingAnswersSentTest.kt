package com.garvavia.onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.onboarding.model.OnboardingFlowModel
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DigaOnboardingData
import unnamed.DigaOnboardingRequestMapper
import unnamed.DigaSignupApi
import unnamed.DigaSignupMappers
import unnamed.DigaSignupRepository
import unnamed.FeaturesConfigCache
import unnamed.HealthGoal
import unnamed.HealthGoalMapper
import unnamed.InitialWeightLog
import unnamed.LocaleContext
import unnamed.OnboardingInfoApi
import unnamed.OnboardingInput
import unnamed.OnboardingRequestBuilder
import unnamed.OverridePreferences
import unnamed.PreferencesRepository
import unnamed.QuitReason
import unnamed.ReasonListMapper
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.WeightLogRequestMapper

/**
 * The answers of both questionnaires as the app sends them to the backend stand-in: the classic one
 * (onboarding-info) built by OnboardingRequestBuilder from answers of the asset's questions, the DiGA
 * one (onboarding-diga) through DigaSignupRepository and DigaOnboardingRequestMapper. The checks on
 * the answers are OnboardingAnswerChecksTest's.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingAnswersSentTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "onboarding@example.org")
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A Moshi with no added adapters, used both to read the asset and by FeaturesConfigCache.
     */
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() = standIn.close()

    private fun sent(kind: String) = JSONArray(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/$kind"))

    @Test
    fun theClassicQuestionnaireIsSentAsAnswered() = runBlocking {
        // The questions as AppModule reads them from the asset.
        val questions = moshi.adapter(OnboardingFlowModel::class.java)
            .fromJson(context.assets.open("classic_onboarding_questions.json").reader().readText())!!
        // The namespaces of the single barriers question, in the asset's order. Picking index 1
        // and the last entry, and then expecting STAYING_MOTIVATED and OTHER, ties the test to the
        // asset's answer order.
        val barriers = questions.barriersToChange.single().answers.map { it.namespace }
        val builder = OnboardingRequestBuilder(WeightLogRequestMapper(), HealthGoalMapper(), ReasonListMapper())
        val api = patient.api<OnboardingInfoApi>()

        val answers = OnboardingInput(
            otherSelected = "My doctor sent me",
            initialWeightLog = InitialWeightLog("[kg]", "82.5"),
            reasonsToJoin = listOf(HealthGoal.LOSING_WEIGHT, HealthGoal.IMPROVE_BLOOD_GLUCOSE),
            barriersToChange = listOf(QuitReason.valueOf(barriers[1]), QuitReason.valueOf(barriers.last())),
        )
        assertTrue(api.fetchOnboardingInfo(builder.build(answers)).isSuccessful)

        val request = sent("onboarding-info").getJSONObject(0)
        assertEquals("My doctor sent me", request.getString("otherSelected"))
        assertEquals("[kg]", request.getJSONObject("initialWeightLog").getString("unit"))
        assertEquals("82.5", request.getJSONObject("initialWeightLog").getString("weight"))
        // The arrays are compared as JSON strings, so the order of reasons must match the order in
        // the input list.
        assertEquals(JSONArray(listOf("LOSING_WEIGHT", "IMPROVE_BLOOD_GLUCOSE")).toString(),
            request.getJSONArray("reasonsToJoin").toString())
        assertEquals(JSONArray(listOf("STAYING_MOTIVATED", "OTHER")).toString(),
            request.getJSONArray("barriersToChange").toString())

        // Questions left unanswered are not sent.
        assertTrue(api.fetchOnboardingInfo(builder.build(OnboardingInput(null, null, listOf(HealthGoal.IMPROVE_MOOD), null))).isSuccessful)
        val second = sent("onboarding-info").getJSONObject(1)
        // The null parts are missing from the JSON entirely rather than sent as null, so
        // reasonsToJoin is the only key.
        assertEquals(listOf("reasonsToJoin"), second.keys().asSequence().toList())
    }

    @Test
    fun theDigaAnswersAreSent() = runBlocking {
        // One preferences store, named "onboarding" and opened with mode 0, is shared by the
        // features cache and the preferences repository.
        val storage = OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("onboarding", 0)))
        // The constructor needs every mapper, but only submitOnboarding is called, so
        // DigaOnboardingRequestMapper shapes what gets sent.
        val repository = DigaSignupRepository(
            patient.api<DigaSignupApi>(), FeaturesConfigCache(storage, moshi, TimberLogger()), LocaleContext(context),
            PreferencesRepository(storage), DigaSignupMappers.verificationCodes, DigaSignupMappers.digas,
            DigaOnboardingRequestMapper(), DigaSignupMappers.signUpSessionStatus, DigaSignupMappers.signupSessionRequest,
        )

        // submitOnboarding suspends, which is why the test body runs in runBlocking.
        repository.submitOnboarding(DigaOnboardingData("82.5", "78", "female", "+491701234567"))
        val request = sent("onboarding-diga").getJSONObject(0)
        assertEquals("82.5", request.getString("weightInitial"))
        assertEquals("78", request.getString("weightGoal"))
        assertEquals("female", request.getString("gender"))
        assertEquals("+491701234567", request.getString("mobilePhoneNumber"))

        // Answered again (the weight read as no number): the second one is sent as well.
        repository.submitOnboarding(DigaOnboardingData("eighty", null, "male", null))
        val second = sent("onboarding-diga").getJSONObject(1)
        // "eighty" parses to null, and the null goal and phone are dropped, so gender is the only
        // key left; a second submission is recorded as well.
        assertEquals(listOf("gender"), second.keys().asSequence().toList())
        assertEquals("male", second.getString("gender"))
    }
}
