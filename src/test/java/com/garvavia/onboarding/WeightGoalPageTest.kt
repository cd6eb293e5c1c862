package com.garvavia.onboarding

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MeasurementInputFragment
import unnamed.OnboardingQuestionFragment
import unnamed.WeightGoalFragment

/**
 * The DTx goal page (WeightGoalFragment), reached through DtxOnboardingActivity's pages: from the weight logged on
 * the page before it offers a goal 5 % lower, to be picked between 93 % and 97 % of that weight, tells the loss in
 * percent, logs each adjustment to the app's analytics, and starts again when the weight changes.
 */
@RunWith(RobolectricTestRunner::class)
class WeightGoalPageTest : StandInTestBase() {
    private lateinit var onboarding: DtxOnboarding
    private val pager: OnboardingPagerViewFragment get() = onboarding.pager

    @After
    fun close() = onboarding.close()

    /** The goal page, the weight page before it having taken [weight]. */
    private fun goalPage(weight: String): WeightGoalFragment {
        standIn.newPatient("goal-page-${System.nanoTime()}@example.org")
        onboarding = DtxOnboarding()
        pager.next()
        pager.page<OnboardingQuestionFragment>().pick("MOTIVATION_HIGH")
        pager.next()
        pager.next()
        pager.page<MeasurementInputFragment>().type("172")
        pager.next()
        pager.page<OnboardingQuestionFragment>().pick("FEMALE")
        pager.next()
        return weightAgain(weight)
    }

    /** On the weight page, [weight] typed, and on to the goal page. */
    private fun weightAgain(weight: String): WeightGoalFragment {
        pager.page<MeasurementInputFragment>().type(weight)
        pager.next()
        return pager.page<WeightGoalFragment>()
    }

    /**
     * The pager's back (its back callback's step back). The system's back goes to the pages' host first: the pager's
     * child fragment manager, whose back stack holds the host, takes it before the pager's callback.
     */
    private fun back() = pager.goToPreviousStep()

    private fun goal() = pager.onboardingViewModel.getSelections("WEIGHT_GOAL").toList()

    private fun WeightGoalFragment.button(label: String): SemanticsNode {
        waitFor { nodes().any { it.config.contains(SemanticsActions.OnClick) && label in it.all().texts() } }
        return nodes().first { it.config.contains(SemanticsActions.OnClick) && label in it.all().texts() }
    }

    private fun informer(percent: Double) = pager.getString(R.string.onboarding_target_weight_field_delta_percentage)
        .format(String.format(pager.resources.configuration.locales[0], "%.2f", percent))

    /** The adjustments the app's analytics (Mixpanel) queued to send: each "Adjust Weight Goal" event's weightAdjustment. */
    private fun adjustments(): List<String> {
        val file = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("mixpanel")
        if (!file.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT data FROM events", null).use { rows ->
                generateSequence { if (rows.moveToNext()) JSONObject(rows.getString(0)) else null }
                    .filter { it.getString("event") == "Adjust Weight Goal" }
                    .map { it.getJSONObject("properties").getString("weightAdjustment") }.toList()
            }
        }
    }

    @Test
    fun theGoalStartsFivePercentBelowTheWeightAndStaysWithinItsBounds() {
        val page = goalPage("80")

        assertEquals(listOf("76"), goal())
        assertEquals(75, page.lowerWeight)
        assertEquals(77, page.upperWeight)
        assertEquals(informer(5.0), page.goalInformer.text.toString())
        assertTrue(pager.nextButton.isEnabled)
        waitFor { "76 kg" in page.nodes().texts() }

        // One up to the upper bound (77): the adjustment is logged, the loss told anew; no further up.
        page.button("+").click()
        assertEquals(listOf("77"), goal())
        assertEquals(informer(3.75), page.goalInformer.text.toString())
        waitFor { adjustments() == listOf("1") }
        page.button("+").click()
        assertEquals(listOf("77"), goal())

        // Down to the lower bound (75) and no further.
        repeat(3) { page.button("−").click() }
        assertEquals(listOf("75"), goal())
        assertEquals(informer(6.25), page.goalInformer.text.toString())
    }

    @Test
    fun aGoalPickedIsKeptUntilTheWeightChanges() {
        val page = goalPage("80")
        page.button("−").click()
        assertEquals(listOf("75"), goal())

        // Back on the page with the same weight: the goal picked stays.
        back()
        weightAgain("80")
        assertEquals(listOf("75"), goal())

        // Another weight logged: the goal starts again 5 % below it, within 93 % to 97 % of it.
        back()
        weightAgain("100")
        assertEquals(listOf("95"), goal())
        assertEquals(93, page.lowerWeight)
        assertEquals(97, page.upperWeight)
        assertEquals(informer(5.0), page.goalInformer.text.toString())
    }
}
