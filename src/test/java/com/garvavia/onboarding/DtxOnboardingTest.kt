package com.garvavia.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import unnamed.ComposeHostFragment
import unnamed.DataSummaryFragment
import unnamed.MeasurementInputFragment
import unnamed.OnboardingQuestionFragment
import unnamed.PhoneNumberFragment
import unnamed.WeightGoalFragment

/**
 * The DTx onboarding under the application's graph, signed in against the stand-in: DtxOnboardingActivity's
 * pager from the welcome through its pages (height, gender, weight, goal, phone, the meal-log launcher), the
 * answers sent to onboarding-diga, the submission page, then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class DtxOnboardingTest : StandInTestBase() {
    private val opened = mutableListOf<DtxOnboarding>()

    @After
    fun close() = opened.forEach { it.close() }

    private fun onboarding(email: String): Pair<String, OnboardingPagerViewFragment> {
        val uuid = standIn.newPatient(email)
        return uuid to DtxOnboarding().also { opened += it }.pager
    }

    /** From the welcome through the pages to the last one (the meal log's success), answered as the user would. */
    private fun OnboardingPagerViewFragment.toLastPage(motivation: String, height: String, gender: String, weight: String, phone: String) {
        next() // the welcome
        page<OnboardingQuestionFragment>().pick(motivation)
        next()
        next() // the weight goal's intro
        page<MeasurementInputFragment>().type(height)
        next()
        page<OnboardingQuestionFragment>().pick(gender)
        next()
        page<MeasurementInputFragment>().type(weight)
        next()

        // The goal page offers 5 % below the weight; then the goal's summary.
        page<WeightGoalFragment>()
        assertEquals(setOf("${weight.toInt() * 95 / 100}"), onboardingViewModel.getSelections("WEIGHT_GOAL"))
        next()
        next()

        page<PhoneNumberFragment>().phoneEditText.setText(phone)
        next()

        // The data summary lists the answers.
        val summary = page<DataSummaryFragment>()
        val goal = "${weight.toInt() * 95 / 100} kg"
        waitFor { summary.nodes().texts().containsAll(listOf("$height cm", "$weight kg", goal, "+49$phone")) }
        repeat(5) { next() } // the data summary and the journey's intros up to the meal-log launcher

        // The launcher's Next opens the meal log; one logged there moves on to its success page.
        val activity = requireActivity()
        nextButton.performClick()
        val mealLog = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LogMealCameraActivity::class.java.name, mealLog.intent.component!!.className)
        assertTrue(mealLog.intent.filterEquals(shadowOf(activity).nextStartedActivity)) // the same start, off the list
        shadowOf(activity).receiveResult(mealLog.intent, Activity.RESULT_OK, Intent())
        waitFor { step == 15 }
    }

    /** The last Next sends the answers and shows the submission page, which goes on to the main screen; what the stand-in keeps. */
    private fun OnboardingPagerViewFragment.send(uuid: String): org.json.JSONObject {
        val activity = requireActivity()
        next()
        page<ComposeHostFragment>()
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.getBooleanExtra("comingFromOnboarding", false))
        assertTrue(activity.isFinishing)
        val sent = standIn.sent(uuid, "onboarding-diga")
        assertEquals(1, sent.length())
        return sent.getJSONObject(0)
    }

    @Test
    fun theAnswersReachTheStandInAndTheMainScreenFollows() {
        val (first, pager) = onboarding("dtx-onboarding@example.org")
        pager.toLastPage("MOTIVATION_HIGH", "172", "FEMALE", "80", "1512 3456789")
        val answers = pager.send(first)
        assertEquals("80", answers.getString("weightInitial"))
        assertEquals("76", answers.getString("weightGoal"))
        assertEquals("female", answers.getString("gender"))
        assertEquals("+491512 3456789", answers.getString("mobilePhoneNumber"))

        // Another patient, other answers.
        val (second, otherPager) = onboarding("dtx-onboarding-2@example.org")
        otherPager.toLastPage("MOTIVATION_LOW", "185", "MALE", "100", "1523 4567890")
        val other = otherPager.send(second)
        assertEquals("100", other.getString("weightInitial"))
        assertEquals("95", other.getString("weightGoal"))
        assertEquals("male", other.getString("gender"))
        assertEquals("+491523 4567890", other.getString("mobilePhoneNumber"))
    }

    @Test
    fun answersNotTakenLeaveTheLastPageToTryAgain() {
        val (_, pager) = onboarding("dtx-offline-backend@example.org")
        pager.toLastPage("MOTIVATION_HIGH", "172", "FEMALE", "80", "1512 3456789")

        // The backend unreachable: the submission page goes back to the last page, whose Next is there again.
        standIn.close()
        try {
            pager.next()
            assertEquals(16, pager.step)
            waitFor { pager.step == 15 && pager.nextButton.visibility == View.VISIBLE && pager.nextButton.isEnabled }
            assertTrue(shadowOf(pager.requireActivity()).nextStartedActivity == null)
            assertFalse(pager.requireActivity().isFinishing)
        } finally {
            standIn = BackendStandIn() // for the class's other tests
        }
    }

    @Test
    fun aHeightOutOfRangeKeepsItsPageWithTheError() {
        val (_, pager) = onboarding("dtx-weight@example.org")
        pager.next()
        pager.page<OnboardingQuestionFragment>().pick("MOTIVATION_LOW")
        pager.next()
        pager.next()
        val height = pager.page<MeasurementInputFragment>()
        height.type("99")

        // Below 100 cm: Next stays, the page's error shows; a height in range goes on.
        pager.nextButton.performClick()
        waitFor { height.errorTextView.visibility == View.VISIBLE }
        assertEquals(3, pager.step)
        height.type("100")
        assertEquals(View.GONE, height.errorTextView.visibility)
        pager.next()
        assertEquals(4, pager.step)
        assertFalse(pager.onboardingViewModel.getSelections("LOG_HEIGHT").isNullOrEmpty())
    }
}
