package com.garvavia.onboarding

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.diga.R
import com.garvavia.onboarding.OnboardingScreens.Companion.waitFor
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.ui.main.MainActivity
import org.json.JSONArray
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
import com.garvavia.model.view.OnboardingAnswer
import unnamed.AnswerViewHolder
import unnamed.OnboardingAnswerAdapter
import unnamed.OnboardingQuestionFragment
import unnamed.ProductType

/**
 * The classic questionnaire answered on its screens in ClassicOnboardingActivity: the welcome, the
 * question pager (whose next button stays off until a required question is answered), the summary,
 * which sends the answers to the stand-in (onboarding-info) and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ClassicOnboardingScreensTest {
    private val screens = OnboardingScreens(ProductType.Standard)

    @After
    fun stop() = screens.close()

    private val activity = Robolectric.buildActivity(ClassicOnboardingActivity::class.java).setup().get()

    private fun current(): Fragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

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

    @Test
    fun theAnsweredQuestionnaireIsSentAndTheMainScreenFollows() {
        waitFor { current() is OnboardingWelcomeFragment }
        current().requireView().requireViewById<View>(R.id.onboarding_welcome_button).performClick()
        waitFor { current() is OnboardingPagerViewFragment }
        val pager = current() as OnboardingPagerViewFragment
        val next = pager.requireView().requireViewById<Button>(R.id.next_button)

        // The intro's question needs an answer: its next button stays off until one is picked.
        assertEquals("intro.intro", pager.page())
        waitFor { pager.answers().adapter?.itemCount == 11 }
        assertFalse(next.isEnabled)
        pager.pick("improveMood")
        assertTrue(next.isEnabled)
        next.performClick()

        // A goal other than the weight's opens the barriers only; they may be left open, one is picked.
        waitFor { pager.page() == "barriersToChange.barriersToChange" }
        assertEquals(listOf("intro.intro", "barriersToChange.barriersToChange"), pager.pagerAdapter.fragments)
        assertTrue(next.isEnabled)
        pager.pick("DIET_CHANGES")
        next.performClick()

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

        val sent = screens.sent("onboarding-info")
        assertEquals(1, sent.length())
        assertEquals(JSONArray(listOf("IMPROVE_MOOD")).toString(), sent.getJSONObject(0).getJSONArray("reasonsToJoin").toString())
        assertEquals(JSONArray(listOf("DIET_CHANGES")).toString(), sent.getJSONObject(0).getJSONArray("barriersToChange").toString())
    }

    @Test
    fun aRequiredQuestionLeftOpenKeepsItsPage() {
        waitFor { current() is OnboardingWelcomeFragment }
        current().requireView().requireViewById<View>(R.id.onboarding_welcome_button).performClick()
        waitFor { current() is OnboardingPagerViewFragment }
        val pager = current() as OnboardingPagerViewFragment
        val next = pager.requireView().requireViewById<Button>(R.id.next_button)

        // An answer picked and taken back again: the page stays, its next button off.
        pager.pick("losingWeight")
        pager.pick("losingWeight")
        assertFalse(next.isEnabled)
        val tap = android.os.SystemClock.uptimeMillis()
        next.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        next.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap + 10, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor { true }
        assertEquals("intro.intro", pager.page())
        assertEquals(listOf("intro.intro"), pager.pagerAdapter.fragments)
        assertEquals(0, screens.sent("onboarding-info").length())
    }
}
