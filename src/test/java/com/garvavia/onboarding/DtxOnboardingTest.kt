package com.garvavia.onboarding

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment
import java.util.concurrent.TimeUnit
import org.json.JSONArray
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import unnamed.AnswerViewHolder
import unnamed.AppModule
import unnamed.ComposeHostFragment
import unnamed.MeasurementInputFragment
import unnamed.NetworkStatusMonitor
import unnamed.OnboardingQuestionFragment
import unnamed.PhoneNumberFragment
import unnamed.SessionPreferences
import unnamed.WeightGoalFragment

/**
 * The DTx onboarding under the application's graph, signed in against the stand-in: DtxOnboardingActivity's
 * pager from the welcome through its pages (height, gender, weight, goal, phone, the meal-log launcher), the
 * answers sent to onboarding-diga, the submission page, then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class DtxOnboardingTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    private lateinit var controller: ActivityController<DtxOnboardingActivity>
    private val network get() = graph.environmentMonitorProvider.get() as NetworkStatusMonitor

    @After
    fun close() {
        network.onStop(controller.get())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: () -> Boolean) {
        awaitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); what() }
        assertTrue(what())
    }

    private fun start(email: String): Pair<String, OnboardingPagerViewFragment> {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts",
            """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        controller = Robolectric.buildActivity(DtxOnboardingActivity::class.java).setup()
        // Online, as the process's start and the system's network callback tell the app's monitor.
        network.onStart(controller.get())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is OnboardingPagerViewFragment }
        return uuid to host.childFragmentManager.primaryNavigationFragment as OnboardingPagerViewFragment
    }

    private val OnboardingPagerViewFragment.step get() = progressViewModel.step.value!!

    /** The page of the current step, once it is shown. */
    private inline fun <reified T : Fragment> OnboardingPagerViewFragment.page(): T {
        waitFor { step >= 1 && getFragments()[step - 1].let { it is T && it.isResumed && it.view != null } }
        return getFragments()[step - 1] as T
    }

    private fun OnboardingPagerViewFragment.next() {
        waitFor { nextButton.isEnabled }
        val before = step
        nextButton.performClick()
        waitFor { step != before }
    }

    /** Taps the answer's row on a question page. */
    private fun OnboardingQuestionFragment.pick(answer: String) {
        lateinit var row: AnswerViewHolder
        waitFor {
            val list = view?.findViewById<RecyclerView>(R.id.onboarding_list_view)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildViewHolder(list.getChildAt(it)) as AnswerViewHolder }
                .firstOrNull { it.namespace == answer }?.also { row = it } != null
        }
        row.itemView.performClick()
    }

    private fun MeasurementInputFragment.type(value: String) = inputView!!.valueField.setText(value)

    /** From the welcome through the pages to the last one (the meal log's success), answered as the user would. */
    private fun OnboardingPagerViewFragment.toLastPage() {
        nextButton.performClick() // the welcome
        page<OnboardingQuestionFragment>().pick("MOTIVATION_HIGH")
        next()
        next() // the weight goal's intro
        page<MeasurementInputFragment>().type("172")
        next()
        page<OnboardingQuestionFragment>().pick("FEMALE")
        next()
        page<MeasurementInputFragment>().type("80")
        next()

        // The goal page offers 5 % below the weight; then the goal's summary.
        page<WeightGoalFragment>()
        assertEquals(setOf("76"), onboardingViewModel.getSelections("WEIGHT_GOAL"))
        next()
        next()

        page<PhoneNumberFragment>().phoneEditText.setText("1512 3456789")
        next()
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

    @Test
    fun theAnswersReachTheStandInAndTheMainScreenFollows() {
        val (uuid, pager) = start("dtx-onboarding@example.org")
        pager.toLastPage()

        // The last Next sends the answers and shows the submission page, which goes on to the main screen.
        val activity = controller.get()
        pager.next()
        pager.page<ComposeHostFragment>()
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.getBooleanExtra("comingFromOnboarding", false))
        assertTrue(activity.isFinishing)

        val sent = JSONArray(standIn.call("GET", "/stand-in/accounts/$uuid/onboarding-diga"))
        assertEquals(1, sent.length())
        val answers = sent.getJSONObject(0)
        assertEquals("80", answers.getString("weightInitial"))
        assertEquals("76", answers.getString("weightGoal"))
        assertEquals("female", answers.getString("gender"))
        assertEquals("+491512 3456789", answers.getString("mobilePhoneNumber"))
    }

    @Test
    fun answersNotTakenLeaveTheLastPageToTryAgain() {
        val (_, pager) = start("dtx-offline-backend@example.org")
        pager.toLastPage()

        // The backend unreachable: the submission page goes back to the last page, whose Next is there again.
        standIn.close()
        try {
            pager.next()
            assertEquals(16, pager.step)
            waitFor { pager.step == 15 && pager.nextButton.visibility == View.VISIBLE && pager.nextButton.isEnabled }
            assertTrue(shadowOf(controller.get()).nextStartedActivity == null)
            assertFalse(controller.get().isFinishing)
        } finally {
            standIn = com.garvavia.testing.BackendStandIn() // for the class's other tests
        }
    }

    @Test
    fun aHeightOutOfRangeKeepsItsPageWithTheError() {
        val (_, pager) = start("dtx-weight@example.org")
        pager.nextButton.performClick()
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
