package com.garvavia.onboarding

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.diga.R
import com.garvavia.model.view.OnboardingAnswer
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.StandardProductTestBase
import com.garvavia.testing.launcherHandsOver
import com.garvavia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnswerViewHolder
import unnamed.OnboardingAnswerAdapter
import unnamed.OnboardingQuestionFragment

/**
 * The standard product's classic questionnaire, as a new patient with the onboarding to show reaches it from the
 * launcher (RootRedirectFragment) in ClassicOnboardingActivity: the welcome, the question pager (whose next button
 * stays off until a required question is answered), the summary, which sends the answers to the stand-in
 * (onboarding-info) and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicOnboardingScreensTest : StandardProductTestBase() {
    private lateinit var activity: ClassicOnboardingActivity

    /** The new patient [email]'s onboarding, from the launcher; its pager, past the welcome. Their uuid. */
    private fun onboarding(email: String): Pair<String, OnboardingPagerViewFragment> {
        val uuid = standIn.newPatient(email)
        val started = launcherHandsOver()
        assertEquals(ClassicOnboardingActivity::class.java.name, started.component!!.className)
        activity = Robolectric.buildActivity(ClassicOnboardingActivity::class.java, started).setup().get()
        waitFor { current() is OnboardingWelcomeFragment }
        current().requireView().requireViewById<View>(R.id.onboarding_welcome_button).performClick()
        waitFor { current() is OnboardingPagerViewFragment }
        return uuid to current() as OnboardingPagerViewFragment
    }

    private fun current(): Fragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    private val OnboardingPagerViewFragment.next get() = requireView().requireViewById<Button>(R.id.next_button)

    private fun OnboardingPagerViewFragment.page(): String = pagerAdapter.fragments[viewPager.currentItem]

    /** The list of the answers on the pager's current page, once the page is shown. */
    private fun OnboardingPagerViewFragment.answersOrNull(): RecyclerView? =
        childFragmentManager.fragments.filterIsInstance<OnboardingQuestionFragment>()
            .singleOrNull { it.questionNamespace == page() && it.isResumed }
            ?.view?.findViewById(R.id.onboarding_list_view)

    private fun OnboardingPagerViewFragment.answers(): RecyclerView {
        waitFor { answersOrNull() != null }
        return answersOrNull()!!
    }

    /** Taps the answer's row, scrolled into view. */
    private fun OnboardingPagerViewFragment.pick(answer: String) {
        val adapter = answers().adapter as OnboardingAnswerAdapter
        val position = adapter.answers.indexOfFirst { (it as OnboardingAnswer).namespace == answer }
        answers().scrollToPosition(position)
        waitFor { answers().findViewHolderForAdapterPosition(position) != null }
        val row = answers().findViewHolderForAdapterPosition(position) as AnswerViewHolder
        assertEquals(answer, row.namespace)
        row.itemView.performClick()
    }

    /** The questionnaire answered with [reason] and [barriers], sent from the summary; what the stand-in keeps. */
    private fun answerThrough(email: String, reason: String, vararg barriers: String): org.json.JSONObject {
        val (uuid, pager) = onboarding(email)

        // The intro's question needs an answer: its next button stays off until one is picked.
        assertEquals("intro.intro", pager.page())
        waitFor { pager.answers().adapter?.itemCount == 11 }
        assertFalse(pager.next.isEnabled)
        pager.pick(reason)
        assertTrue(pager.next.isEnabled)
        pager.next.performClick()

        // A goal other than the weight's opens the barriers only; they may be left open, some are picked.
        waitFor { pager.page() == "barriersToChange.barriersToChange" }
        assertEquals(listOf("intro.intro", "barriersToChange.barriersToChange"), pager.pagerAdapter.fragments)
        assertTrue(pager.next.isEnabled)
        barriers.forEach { pager.pick(it) }
        pager.next.performClick()

        waitFor { current() is OnboardingSummaryFragment }
        val summary = current()
        waitFor { summary.nodes().texts().contains("App entdecken") }
        summary.nodes().first { it.config.contains(SemanticsActions.OnClick) }.click()

        // The answers sent, the main screen replaces the onboarding.
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.getBooleanExtra("comingFromOnboarding", false))
        assertTrue(activity.isFinishing)
        return standIn.sent(uuid, "onboarding-info").let { assertEquals(1, it.length()); it.getJSONObject(0) }
    }

    private fun org.json.JSONObject.list(key: String) = getJSONArray(key).let { list -> (0 until list.length()).map { list.getString(it) }.toSet() }

    @Test
    fun theAnsweredQuestionnaireIsSentAndTheMainScreenFollows() {
        val first = answerThrough("classic-onboarding@example.org", "improveMood", "DIET_CHANGES")
        assertEquals(setOf("IMPROVE_MOOD"), first.list("reasonsToJoin"))
        assertEquals(setOf("DIET_CHANGES"), first.list("barriersToChange"))

        // Another new patient, other answers.
        val second = answerThrough("classic-onboarding-2@example.org", "wakeUpFresh", "STAYING_MOTIVATED", "OTHER")
        assertEquals(setOf("WAKE_UP_FRESH"), second.list("reasonsToJoin"))
        assertEquals(setOf("STAYING_MOTIVATED", "OTHER"), second.list("barriersToChange"))
    }

    @Test
    fun aRequiredQuestionLeftOpenKeepsItsPage() {
        val (uuid, pager) = onboarding("classic-no-answer@example.org")

        // An answer picked and taken back again: the page stays, its next button off.
        pager.pick("losingWeight")
        pager.pick("losingWeight")
        assertFalse(pager.next.isEnabled)
        val tap = android.os.SystemClock.uptimeMillis()
        pager.next.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        pager.next.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap + 10, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor { true }
        assertEquals("intro.intro", pager.page())
        assertEquals(listOf("intro.intro"), pager.pagerAdapter.fragments)
        assertEquals(0, standIn.sent(uuid, "onboarding-info").length())
    }
}
