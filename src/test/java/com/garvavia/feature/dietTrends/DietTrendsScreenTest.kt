/*
 * Seeds one lunch two days ago through MealLogApi, logs the same account into the app, then builds
 * MainActivity and navigates to dietTrendsFragment with an entry-route argument. The test reaches
 * the fragment's own view model, waits for loading to end and checks that the seeded meal is
 * listed. It then discards activities already started, calls onLogMealPressed and checks that the
 * new start intent targets LogMealCameraActivity with the DietTrends route.
 */
package com.garvavia.feature.dietTrends

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.DietTrendsViewModel
import unnamed.MealLogApi
import unnamed.NetworkMealLogMapper
import unnamed.SessionPreferences
import unnamed.StagedMealLog
import unnamed.MealLogMetadata

/**
 * Under the real application, the diet trends screen as the deep link opens it in the main screen: the graph
 * injects its navigator and builds its view model, which lists the patient's meal of two days ago from the
 * stand-in; "log a meal" opens the meal log from diet trends.
 */
@RunWith(RobolectricTestRunner::class)
class DietTrendsScreenTest : StandInTestBase() {
    @Test
    fun theDeepLinkedScreenListsThePatientsMealsAndOpensTheMealLog() {
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        val patient = SignedInPatient(standIn, "dietscreen@example.org")
        // Two days back keeps the meal out of today and inside the week the screen lists.
        val day = LocalDate.now().minusDays(2)
        runBlocking {
            val meal = StagedMealLog(
                id = null, uuid = null, imageFilePath = null,
                referenceDate = Date.from(day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant()),
                description = "Lentil soup", classifierModelVersion = null, appetiteLevelLabel = null, mealTypeLabel = "Lunch",
                mindfulnessLabels = "", healthinessLabels = "", mealLogMetadata = MealLogMetadata(null, null), unknownMetadata = emptyMap(),
            )
            // Mapped with the graph's date formatter, so the date is sent in the app's own format.
            patient.api<MealLogApi>().createMealLog(NetworkMealLogMapper(graph.createDateFormatter()).toNetwork(meal), null)
        }
        (graph.authManagerProvider.get() as SessionPreferences).login("dietscreen@example.org", "secret")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.dietTrendsFragment, bundleOf("diet_trends_entry_route" to "deep link"))
        // Lets the navigation commit before the nav host's primary fragment is read.
        ShadowLooper.idleMainLooper()

        val navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        val screen = navHost.childFragmentManager.primaryNavigationFragment as DietTrendsFragment
        // With the fragment as owner, ViewModelProvider returns the instance already in its store
        // rather than a new one.
        val viewModel = ViewModelProvider(screen)[DietTrendsViewModel::class.java]
        awaitUntil { !viewModel.state.value.data.isLoading }
        assertEquals(listOf("Lentil soup"), viewModel.state.value.data.mealLogs.map { it.description })

        // What the main screen started before (e.g. the permission request) is set aside.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        viewModel.onLogMealPressed()
        // peek leaves the intent in place, so the next line still takes it.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LogMealCameraActivity::class.java.name, started.component?.className)
        // The route travels as a serializable extra under MEAL_LOG_ROUTE.
        assertEquals(MealLogEntryRoute.DietTrends, started.getSerializableExtra("MEAL_LOG_ROUTE"))
    }
}
