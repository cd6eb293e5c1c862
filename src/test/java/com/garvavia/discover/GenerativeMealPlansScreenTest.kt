package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import com.garvavia.discover.generativeMealPlan.MealPlansFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.MealPlanMapper
import unnamed.MealPlanRepository
import unnamed.RecipeMapper
import unnamed.SharedEventFlowViewModel
import unnamed.TimberLogger

/** The personalised meal plan (discover's generativeMealPlan.MealPlansFragment) asked for from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class GenerativeMealPlansScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    private fun recipe(slug: String, title: String, category: String) =
        """{"slug":"$slug","title":"$title","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":["$category"]}"""

    @Test
    fun aRequestedPlanIsShownAndASecondRequestReplacesIt() {
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("porridge", "Porridge", "breakfast"),
            recipe("lentil-soup", "Lentil soup", "lunch"), recipe("salmon", "Salmon", "dinner")).joinToString(",", "[", "]"))
        ScreenGraph.viewModels = mapOf(SharedEventFlowViewModel::class.java to { _ ->
            SharedEventFlowViewModel(TimberLogger(), MealPlanRepository(patient.api(), MealPlanMapper(RecipeMapper()), Dispatchers.IO), Dispatchers.IO)
        })
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MealPlansFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        waitFor { "Du hast noch keinen persönlichen Ernährungsplan." in fragment.laidOutTexts() }
        fragment.nodes().tagged("generative_meal_plan_request").single().click()

        // A week from today, each day's breakfast first.
        val week = "Gültig vom " + listOf(LocalDate.now(), LocalDate.now().plusDays(6)).joinToString(" bis ") {
            it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        }
        waitFor { fragment.laidOutTexts().containsAll(listOf(week, "Neuen Plan erstellen", "Porridge")) }
        fragment.nodes().tagged("generative_meal_plan_request").single().click()
        waitFor { standIn.call("GET", "/stand-in/accounts/${patient.uuid}/personalized-meal-plan-requests").contains("true") }
        assertEquals("""[{"override": false}, {"override": true}]""",
            standIn.call("GET", "/stand-in/accounts/${patient.uuid}/personalized-meal-plan-requests"))
    }
}
