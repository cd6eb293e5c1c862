package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlansFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import unnamed.EventLoggingNavigator
import unnamed.MealPlanMapper
import unnamed.MealPlanRepository
import unnamed.MealPlansViewModel
import unnamed.RecipeMapper
import unnamed.TimberLogger

/** The meal plans list (discover's MealPlansFragment) on the plans the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class MealPlansScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun theListShowsTheServedPlansAndATapOpensThatPlansWeek() {
        standIn.call("POST", "/stand-in/meal-plans", listOf("Green week", "Protein week", "Quick meals")
            .mapIndexed { i, title -> """{"id":${i + 1},"title":"$title","duration_days":"7","banner_url":"https://img.example/p$i.jpg"}""" }
            .joinToString(",", "[", "]"))
        ScreenGraph.viewModels = mapOf(MealPlansViewModel::class.java to { _ ->
            MealPlansViewModel(MealPlanRepository(patient.api(), MealPlanMapper(RecipeMapper()), Dispatchers.IO),
                EventLoggingNavigator(Unit), TimberLogger(), Dispatchers.IO)
        })
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MealPlansFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val navController = fragment.navigatedTo(R.id.discover_navigation_graph)

        waitFor { fragment.laidOutTexts().containsAll(listOf("Ernährungspläne", "Green week", "Protein week")) }
        // Each plan is a full-width button 184 dp high (MealPlanButton) showing the plan's title.
        val card = fragment.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .single { "Protein week" in it.all().texts() }
        assertEquals((184 * activity.resources.displayMetrics.density).roundToInt(), card.size.height)
        card.click()

        waitFor { navController.currentDestination?.id == R.id.mealPlanWeekFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(2L, arguments.getLong("mealPlanId"))
        assertEquals("Protein week", arguments.getString("title"))
    }
}

/** The meal plans list's host: an activity of the app's (BaseActivity), whose component the fragment's comes from. */
class MealPlansHostActivity : BaseActivity()
