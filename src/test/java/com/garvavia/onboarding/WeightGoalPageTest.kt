package com.garvavia.onboarding

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.onboarding.OnboardingScreens.Companion.waitFor
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AnalyticsHolder
import unnamed.EventLogger2
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ProductType
import unnamed.SelectionViewModel
import unnamed.WeightGoalFragment

/**
 * The DTx goal page (WeightGoalFragment) in DtxOnboardingActivity on the test graph: from the weight
 * logged on the page before it offers a goal 5 % lower, to be picked between 93 % and 97 % of that
 * weight, tells the loss in percent, logs each adjustment, and starts again when the weight changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class WeightGoalPageTest {
    private val screens = OnboardingScreens(ProductType.Dtx)
    private val adjustments = mutableListOf<Map<Any?, Any?>?>()

    init {
        val others = ScreenGraph.injectFragment
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is WeightGoalFragment) {
                fragment.analyticsHolder = AnalyticsHolder(object : EventLogger2 {
                    override fun track(event: LoggableEvent) {}

                    override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                        if (eventName == "Adjust Weight Goal") adjustments += params
                    }
                })
                fragment.localeContext = LocaleContext(fragment.requireContext())
            } else {
                others(fragment)
            }
        }
    }

    @After
    fun stop() = screens.close()

    private val activity = Robolectric.buildActivity(DtxOnboardingActivity::class.java).setup().get()
    private val answers = ViewModelProvider(activity)[SelectionViewModel::class.java]

    /** The page shown (as the pager shows its current page) after the weight page took [weight]. */
    private fun goalPage(weight: String, page: WeightGoalFragment? = null): WeightGoalFragment {
        answers.clearCategory("LOG_WEIGHT")
        answers.addSelection("LOG_WEIGHT", weight)
        answers.setEnabled(false)
        val shown = page ?: WeightGoalFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
        shown.setUserVisibleHint(true)
        return shown
    }

    private fun goal() = answers.getSelections("WEIGHT_GOAL").toList()

    private fun WeightGoalFragment.button(label: String): SemanticsNode {
        waitFor { nodes().any { it.config.contains(SemanticsActions.OnClick) && label in it.all().texts() } }
        return nodes().first { it.config.contains(SemanticsActions.OnClick) && label in it.all().texts() }
    }

    private fun informer(percent: Double) = activity.getString(R.string.onboarding_target_weight_field_delta_percentage)
        .format(String.format(activity.resources.configuration.locales[0], "%.2f", percent))

    @Test
    fun theGoalStartsFivePercentBelowTheWeightAndStaysWithinItsBounds() {
        val page = goalPage("80")

        assertEquals(listOf("76"), goal())
        assertEquals(75, page.lowerWeight)
        assertEquals(77, page.upperWeight)
        assertEquals(informer(5.0), page.goalInformer.text.toString())
        assertTrue(answers.canContinue.value!!)
        waitFor { "76 kg" in page.nodes().texts() }

        // One up to the upper bound (77): the adjustment is logged, the loss told anew; no further up.
        page.button("+").click()
        assertEquals(listOf("77"), goal())
        assertEquals(informer(3.75), page.goalInformer.text.toString())
        assertEquals(listOf(mapOf<Any?, Any?>("weightAdjustment" to "1")), adjustments)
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
        goalPage("80", page)
        assertEquals(listOf("75"), goal())

        // Another weight logged: the goal starts again 5 % below it, within 93 % to 97 % of it.
        goalPage("100", page)
        assertEquals(listOf("95"), goal())
        assertEquals(93, page.lowerWeight)
        assertEquals(97, page.upperWeight)
        assertEquals(informer(5.0), page.goalInformer.text.toString())
    }
}
