package com.garvavia.discover

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.discover.generativeMealPlan.MealPlansFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureFlag

/**
 * Under the real application, the personalised meal plan (discover's generativeMealPlan.MealPlansFragment, the meal
 * plans entry while its toggle is on) asked for from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GenerativeMealPlansScreenTest : StandInTestBase() {
    /**
     * Has three String parameters, so a three-argument call resolves to this overload and not to
     * the shared recipe(slug, vararg categories). That lets the title differ from the slug.
     */
    private fun recipe(slug: String, title: String, category: String) =
        """{"slug":"$slug","title":"$title","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":["$category"]}"""

    @Test
    fun aRequestedPlanIsShownAndASecondRequestReplacesIt() {
        val patient = SignedInPatient(standIn, "generative@example.org")
        // One recipe each for breakfast, lunch and dinner; Porridge is the breakfast one the plan
        // is expected to show.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("porridge", "Porridge", "breakfast"),
            recipe("lentil-soup", "Lentil soup", "lunch"), recipe("salmon", "Salmon", "dinner")).joinToString(",", "[", "]"))
        val activity = discoverTab("generative@example.org", FeatureFlag.Recipes, FeatureFlag.GenerativeMealPlans)
        activity.tapOn(ApplicationProvider.getApplicationContext<Context>().getString(R.string.meal_plans_screen_title))
        val fragment = activity.opened<MealPlansFragment>()

        // The empty-state text is matched literally in German, as the screen shows it.
        waitFor { "Sie haben noch keinen persönlichen Ernährungsplan." in fragment.laidOutTexts() }
        fragment.nodes().tagged("generative_meal_plan_request").single().click()

        // A week from today, each day's breakfast first.
        val week = "Gültig vom " + listOf(LocalDate.now(), LocalDate.now().plusDays(6)).joinToString(" bis ") {
            it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        }
        // All three texts must be laid out at once: the range, the button's changed label and the
        // breakfast recipe.
        waitFor { fragment.laidOutTexts().containsAll(listOf(week, "Neuen Plan erstellen", "Porridge")) }
        // The same tagged button, now labelled for a new plan, is tapped a second time.
        fragment.nodes().tagged("generative_meal_plan_request").single().click()
        waitFor { standIn.call("GET", "/stand-in/accounts/${patient.uuid}/personalized-meal-plan-requests").contains("true") }
        assertEquals("""[{"override": false}, {"override": true}]""",
            standIn.call("GET", "/stand-in/accounts/${patient.uuid}/personalized-meal-plan-requests"))
    }
}
