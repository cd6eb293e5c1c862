/*
 * Signs a user in through SessionPreferences, builds MainActivity with Robolectric and finds its
 * one NavHostFragment, then navigates to a destination id the way home's events do. Each test
 * waits for the destination's Compose content by test tag before it reads texts or clicks. Results
 * show up as the started intent, the nav controller's current destination or a value left in
 * home's saved state. homeOf sets the lateinit navHost and activity, so it must run before screen
 * or activity is read.
 */
package com.garvavia.home.ui.dailyNutritionInsights

import android.icu.text.RelativeDateTimeFormatter
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.diga.R
import com.garvavia.goals.explainer.dailyGoals.DailyGoalsExplainerFragment
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.logMeal.aiAccuracy.AiAccuracyFragment
import androidx.compose.ui.semantics.SemanticsActions
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.MealLogApi
import unnamed.MealLogMetadata
import unnamed.NetworkMealLogMapper
import unnamed.SessionPreferences
import unnamed.StagedMealLog
import unnamed.TimberLogger

/** The screens home opens for the day's nutrition and goals, in the main screen as home's events open them. */
@RunWith(RobolectricTestRunner::class)
class HomeNutritionScreensTest : StandInTestBase() {
    /**
     * Set only by homeOf; screen throws UninitializedPropertyAccessException if read before it.
     */
    private lateinit var navHost: NavHostFragment
    private lateinit var activity: MainActivity

    /**
     * The session is written before the activity is built, so MainActivity starts signed in as
     * email.
     */
    private fun homeOf(patient: SignedInPatient, email: String): NavController {
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted main-looper work so the activity's fragments, and the NavHostFragment
        // among them, are attached before the search.
        ShadowLooper.idleMainLooper()
        // The NavHostFragment is a child of a top-level fragment, so each top-level fragment's
        // children are searched; single throws if there are none or several.
        navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        return Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /**
     * Re-read on every use, so after a navigate it is the new destination's fragment; the !!
     * throws while there is no primary fragment.
     */
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theInsightsShowTheDaysFeedbackAndLogsAndATappedLogOpensForChanging() {
        val patient = SignedInPatient(standIn, "insights@example.org")
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
        // One minute in the past, so the log's time is not later than now when the screen reads
        // it.
        val now = Date.from(LocalDateTime.now().minusMinutes(1).atZone(ZoneId.systemDefault()).toInstant())
        // Only the time and the description are set; the other fields are null, empty strings or
        // an empty map.
        val soup = StagedMealLog(null, null, null, now, "Lentil soup", null, null, null, "", "", MealLogMetadata(null, null), emptyMap())
        // The log is created on the backend before home opens, so the insights load it like any
        // other; runBlocking waits for the call to finish.
        runBlocking { patient.api<MealLogApi>().createMealLog(NetworkMealLogMapper(times).toNetwork(soup), null) }

        val navController = homeOf(patient, "insights@example.org")
        navController.navigate(R.id.navigateToDailyNutritionInsights)
        // Waits for both the fragment's view and the laid-out log row, because the log arrives
        // from the backend after the view exists.
        waitFor { (screen as? DailyNutritionInsightsFragment)?.view != null && screen.nodes().tagged("insights_meal_log").isNotEmpty() }
        // A text-only log has no analysis: the stand-in's day counts one log and no analysis, which reads as failed.
        waitFor { screen.nodes().tagged("insights_feedback").isNotEmpty() }
        assertTrue(context.getString(R.string.daily_feedback_did_well_feedback_none) in screen.laidOutTexts())
        assertTrue("Lentil soup" in screen.laidOutTexts())

        // Tapping the log starts another activity instead of navigating; nextStartedActivity takes
        // that intent off Robolectric's queue.
        screen.nodes().tagged("insights_meal_log").single().click()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LogMealCameraActivity::class.java.name, opened.component?.className)
        // The route marks this as an existing log, and the log travels in the intent as a
        // serializable UpdateMealLog.
        assertEquals(MealLogEntryRoute.ExistingMealLog, opened.getSerializableExtra("MEAL_LOG_ROUTE"))
        assertEquals("Lentil soup", (opened.getSerializableExtra("existingMealLog") as UpdateMealLog).description)

        // The back arrow in the bar: its events take the screen back.
        screen.nodes().tagged("insights_back").single().all().first { SemanticsActions.OnClick in it.config }.click()
        // The back action is handled asynchronously, so the test waits until home is the current
        // destination.
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun theAiAccuracyPopUpTellsHomeItsButtonWasPressed() {
        val navController = homeOf(SignedInPatient(standIn, "accuracy@example.org"), "accuracy@example.org")
        navController.navigate(R.id.navigateToAiAccuracyFragment)
        // Exactly three accuracy items must be laid out before the button is used.
        waitFor { (screen as? AiAccuracyFragment)?.view != null && screen.nodes().tagged("ai_accuracy_item").size == 3 }

        screen.nodes().tagged("ai_accuracy_button").single().click()
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
        // The pop-up reports the press by writing true under this key into the saved state of
        // home's back stack entry, which is the current entry once it is back home.
        assertEquals(true, navController.currentBackStackEntry!!.savedStateHandle.get<Boolean>("MEAL_AI_ACCURACY_BUTTON_PRESSED"))
    }

    @Test
    fun theDailyGoalsExplainerClosesBackHome() {
        val navController = homeOf(SignedInPatient(standIn, "dailygoals@example.org"), "dailygoals@example.org")
        navController.navigate(R.id.navigateToDailyGoalsExplainer)
        waitFor { (screen as? DailyGoalsExplainerFragment)?.view != null && screen.nodes().tagged("daily_goals_explainer_close").isNotEmpty() }
        // The fragment's own getString resolves the explainer's title text.
        assertTrue(screen.getString(R.string.goal_setting_explainer_daily_goals_title) in screen.laidOutTexts())

        screen.nodes().tagged("daily_goals_explainer_close").single().click()
        // Closing pops the explainer, which leaves home as the current destination.
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
    }
}
