package com.garvavia.onboarding

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import com.garvavia.settings.ScreenHost.latestDialogNodes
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AnswerViewHolder
import unnamed.OnboardingAnswerAdapter
import unnamed.OnboardingQuestionFragment
import unnamed.WeightLogFragment

/**
 * The standard product's classic questionnaire, as a new patient with the onboarding to show reaches it from the
 * launcher (RootRedirectFragment) in ClassicOnboardingActivity: the welcome, the question pager (whose next button
 * stays off until a required question is answered; the typed answers' pages, weight and other reasons, may stay
 * empty), the summary, which sends the answers to the stand-in (onboarding-info) and goes on to the main screen.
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

    /** The input page of [question] (weight, other reasons), once shown. */
    private fun OnboardingPagerViewFragment.input(question: String): WeightLogFragment {
        val shown = { childFragmentManager.fragments.filterIsInstance<WeightLogFragment>().singleOrNull { it.namespace == question && it.isResumed } }
        waitFor { page() == question && shown()?.view != null }
        return shown()!!
    }

    /** Taps into the field and types [text]. */
    private fun EditText.type(text: String) {
        requestFocus()
        setText(text)
    }

    /**
     * The questionnaire answered with [reason], the [pages] it opens, the [barriers] and the input pages' [typed]
     * answers (none typed: left empty), sent from the summary; what the stand-in keeps.
     */
    private fun answerThrough(
        email: String, reason: String, vararg barriers: String,
        pages: List<String> = listOf("barriersToChange.barriersToChange"), typed: Map<String, WeightLogFragment.() -> Unit> = emptyMap(),
    ): org.json.JSONObject {
        val (uuid, pager) = onboarding(email)

        // The intro's question needs an answer: its next button stays off until one is picked.
        assertEquals("intro.intro", pager.page())
        waitFor { pager.answers().adapter?.itemCount == 11 }
        assertFalse(pager.next.isEnabled)
        pager.pick(reason)
        assertTrue(pager.next.isEnabled)
        pager.next.performClick()

        // The pages the goal opens: the barriers may be left open, some are picked; the input pages may stay empty.
        waitFor { pager.page() == pages.first() }
        assertEquals(listOf("intro.intro") + pages, pager.pagerAdapter.fragments)
        for (page in pages) {
            if (page == "barriersToChange.barriersToChange") {
                assertTrue(pager.next.isEnabled)
                barriers.forEach { pager.pick(it) }
            } else {
                val input = pager.input(page)
                if (page == "logYourWeight.logWeight") {
                    // In the user's unit (kilograms, as set); the stone's second field hidden.
                    assertEquals("kg", input.firstMeasurementInput.unitSelector.text.toString())
                    assertEquals(View.GONE, input.secondMeasurementInput.visibility)
                }
                typed[page]?.invoke(input)
                assertTrue(pager.next.isEnabled)
            }
            pager.next.performClick()
            if (page != pages.last()) waitFor { pager.page() == pages[pages.indexOf(page) + 1] }
        }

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

    @Test
    fun backFromTheSummaryReturnsToTheQuestions() {
        val (_, pager) = onboarding("classic-onboarding-back@example.org")
        waitFor { pager.answers().adapter?.itemCount == 11 }
        pager.pick("improveMood")
        pager.next.performClick()
        waitFor { pager.page() == "barriersToChange.barriersToChange" }
        pager.next.performClick()
        waitFor { current() is OnboardingSummaryFragment }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current() is OnboardingPagerViewFragment }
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
    fun theWeightTypedIsSentWithTheAnswers() {
        val weightPages = listOf("barriersToChange.barriersToChange", "logYourWeight.logWeight")
        val sent = answerThrough("classic-weight@example.org", "losingWeight", "DIET_CHANGES",
            pages = weightPages, typed = mapOf("logYourWeight.logWeight" to { firstMeasurementInput.valueField.type("92.5") }))
        assertEquals("[kg]", sent.getJSONObject("initialWeightLog").getString("unit"))
        assertEquals("92.5", sent.getJSONObject("initialWeightLog").getString("weight"))
        assertEquals(setOf("LOSING_WEIGHT"), sent.list("reasonsToJoin"))
        assertEquals(setOf("DIET_CHANGES"), sent.list("barriersToChange"))

        // The weight left empty: the answers are sent without a weight.
        val empty = answerThrough("classic-no-weight@example.org", "gainingWeight", "OTHER", pages = weightPages)
        assertFalse(empty.has("initialWeightLog"))
        assertEquals(setOf("GAINING_WEIGHT"), empty.list("reasonsToJoin"))
        assertEquals(setOf("OTHER"), empty.list("barriersToChange"))
    }

    @Test
    fun aWeightInStonesIsSentInPounds() {
        val sent = answerThrough("classic-stones@example.org", "losingWeight",
            pages = listOf("barriersToChange.barriersToChange", "logYourWeight.logWeight"),
            typed = mapOf("logYourWeight.logWeight" to {
                // Stones picked from the unit's list: a second field for the pounds.
                firstMeasurementInput.unitSelector.performClick()
                waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && "st" in latestDialogNodes().texts() }
                assertEquals(listOf("lb", "kg", "st"), latestDialogNodes().texts().filter { it.length == 2 })
                latestDialogNodes().first { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == "st" } }.click()
                waitFor { secondMeasurementInput.visibility == View.VISIBLE }
                assertEquals("st", firstMeasurementInput.unitSelector.text.toString())
                firstMeasurementInput.valueField.type("14")
                secondMeasurementInput.valueField.type("2,5")
            }))
        assertEquals("[lb]", sent.getJSONObject("initialWeightLog").getString("unit"))
        assertEquals("198.5", sent.getJSONObject("initialWeightLog").getString("weight"))
    }

    @Test
    fun theOtherReasonsTextIsSent() {
        val sent = answerThrough("classic-other@example.org", "other",
            pages = listOf("otherReasons.writeReason", "barriersToChange.barriersToChange"),
            typed = mapOf("otherReasons.writeReason" to { otherReasonsInput.type("Mein Arzt hat es mir empfohlen") }))
        assertEquals("Mein Arzt hat es mir empfohlen", sent.getString("otherSelected"))
        assertFalse(sent.has("initialWeightLog"))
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
