/*
 * Plain JUnit tests that call DigaOnboardingRequestMapper and OnboardingRequestBuilder directly
 * and compare what they return with expected request objects by equality. The DiGA helper varies
 * only the two weights, so each DiGA assertion isolates how weight strings are parsed while gender
 * and phone stay fixed.
 */
package com.garvavia.onboarding

import com.garvavia.model.api.DigaOnboardingRequest
import com.garvavia.onboarding.model.InitialWeightLogRequest
import com.garvavia.onboarding.model.OnboardingInfoRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.DigaOnboardingData
import unnamed.DigaOnboardingRequestMapper
import unnamed.HealthGoal
import unnamed.HealthGoalMapper
import unnamed.InitialWeightLog
import unnamed.OnboardingInput
import unnamed.OnboardingRequestBuilder
import unnamed.QuitReason
import unnamed.ReasonListMapper
import unnamed.WeightLogRequestMapper

/**
 * The checks the app makes on onboarding answers before it sends them: the DiGA weight and goal
 * weight read as numbers (DigaOnboardingRequestMapper), the classic answers' unanswered parts left out
 * (OnboardingRequestBuilder).
 */
class OnboardingAnswerChecksTest {
    private val digaMapper = DigaOnboardingRequestMapper()
    /**
     * The builder is put together from the same three mappers as in OnboardingAnswersSentTest, so
     * both tests check one construction.
     */
    private val builder = OnboardingRequestBuilder(WeightLogRequestMapper(), HealthGoalMapper(), ReasonListMapper())

    /**
     * map is a suspend call, hence runBlocking; gender and phone are constants, so any difference
     * in the result comes from the weights.
     */
    private fun diga(weight: String?, goal: String?) =
        runBlocking { digaMapper.map(DigaOnboardingData(weight, goal, "diverse", "+4930123456")) }

    @Test
    fun theWeightsAreSentAsTheNumbersTyped() {
        // A decimal comma is accepted and written back with a point ("82,5" becomes "82.5"), and
        // surrounding spaces are trimmed (" 90 " becomes "90").
        assertEquals(DigaOnboardingRequest("82.5", "76.25", "diverse", "+4930123456"), diga("82,5", "76.25"))
        assertEquals(DigaOnboardingRequest("90", "85", "diverse", "+4930123456"), diga(" 90 ", "85"))
    }

    @Test
    fun aWeightThatIsNoNumberIsLeftOutAndTheOtherAnswersKept() {
        // A unit suffix ("80 kg") or an empty string fails parsing and gives null for that weight
        // alone, while gender and phone are still carried over.
        assertEquals(DigaOnboardingRequest(null, "70", "diverse", "+4930123456"), diga("80 kg", "70"))
        assertEquals(DigaOnboardingRequest("80", null, "diverse", "+4930123456"), diga("80", ""))
        assertEquals(DigaOnboardingRequest(null, null, "diverse", "+4930123456"), diga(null, null))
    }

    @Test
    fun theClassicAnswersLeftOpenAreNotSent() = runBlocking {
        // An input with every part null equals a request built with all defaults, so the defaults
        // stand for answers that are not sent.
        assertEquals(OnboardingInfoRequest(), builder.build(OnboardingInput(null, null, null, null)))
        // An empty reasons list stays an empty list rather than being dropped, and the unit string
        // "[lb]" passes through unchanged.
        assertEquals(
            OnboardingInfoRequest(
                initialWeightLog = InitialWeightLogRequest("[lb]", "180"),
                reasonsToJoin = emptyList(),
                barriersToChange = listOf(QuitReason.DIET_CHANGES),
            ),
            builder.build(OnboardingInput(null, InitialWeightLog("[lb]", "180"), emptyList(), listOf(QuitReason.DIET_CHANGES))),
        )
        // With otherSelected set, the chosen goals still come through unchanged in reasonsToJoin.
        assertEquals(listOf(HealthGoal.WAKE_UP_FRESH),
            builder.build(OnboardingInput("x", null, listOf(HealthGoal.WAKE_UP_FRESH), null)).reasonsToJoin)
    }
}
