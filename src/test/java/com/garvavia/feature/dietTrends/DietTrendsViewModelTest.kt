/*
 * Builds DietTrendsViewModel by hand from its collaborators around one SharedPreferences file and
 * an EventLogger2 that records each logged event's name and parameters. Meals are written through
 * DailyMealLoggingFeedbackRepository at noon on chosen days; then a new view model is made, and
 * loaded() waits until its state stops loading. The tests cover which days are listed and in what
 * order, the edit event for a selected entry, and a load that fails. They also cover the analytics
 * and recipes button tied to the entry route and the Recipes flag.
 */
package com.garvavia.feature.dietTrends

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.awaitUntil
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsHolder
import unnamed.AnalyticsHolder9
import unnamed.AnswerListener
import unnamed.ApiEnvironmentResolver
import unnamed.AppCoroutineScope
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.DateTimeHelper
import unnamed.DietTrendsAnalytics
import unnamed.DietTrendsMealLogMapper
import unnamed.DietTrendsViewModel
import unnamed.DietTrendsViewState
import unnamed.EnvironmentOverrides
import unnamed.EventLogger2
import unnamed.FeatureFlag
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeedbackSelectionMapper
import unnamed.ItemSelectedHandler
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MealItemsMapper
import unnamed.MealLogApi
import unnamed.MealLogMetadata
import unnamed.MealLogResponseMapper
import unnamed.MealLogUpdateMapper
import unnamed.NavigationEvent3
import unnamed.NetworkMealLogMapper
import unnamed.OnboardingNavigator
import unnamed.PreferencesRepository
import unnamed.ProdEnvironmentFactory
import unnamed.SharedPreferencesStore
import unnamed.StagedMealLog
import unnamed.TimberLogger
import unnamed.UserIntentValues

/**
 * The diet trends screen's view model against the stand-in: the seven days before today with their meal logs,
 * newest first; a log opened for editing; a failed load; the screen's opening tracked by its entry route.
 */
@RunWith(RobolectricTestRunner::class)
class DietTrendsViewModelTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val patient = SignedInPatient(standIn, "trends@example.org")
    /**
     * Each logEvent call appends its name and parameters; track is ignored, so only logEvent calls
     * reach the assertions.
     */
    private val events = mutableListOf<Pair<String, Map<Any?, Any?>?>>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName to params
        }
    }
    /**
     * One helper for the mappers and the assertions, so expected strings are formatted exactly as
     * the view model formats them.
     */
    private val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
    /**
     * Shared by the preferences, onboarding navigator and toggle list; the Recipes flag is written
     * here for the last test.
     */
    private val storage = SharedPreferencesStore(context.getSharedPreferences("diet_trends_test", Context.MODE_PRIVATE))

    @After
    fun stop() = standIn.close()

    private fun repository(api: MealLogApi) = DailyMealLoggingFeedbackRepository(
        AppCoroutineScope, api, NetworkMealLogMapper(times), MealLogResponseMapper(times), FeedbackSelectionMapper(),
        AnalyticsHolder(analytics), PreferencesRepository(storage), Moshi.Builder().build(), TimberLogger(), times,
    )

    /**
     * Without entryRoute the SavedStateHandle is empty; with one, the route is stored under
     * UserIntentValues.LOG_DATE.
     */
    private fun viewModel(api: MealLogApi = patient.api(), entryRoute: String? = null): DietTrendsViewModel {
        val environment = ApiEnvironmentResolver(EnvironmentOverrides(), ProdEnvironmentFactory.create(), OnboardingNavigator(storage), TimberLogger())
        // The Unconfined scope starts the toggle sync on the calling thread instead of dispatching
        // it.
        val toggles = FeatureToggleSync(CoroutineScope(Dispatchers.Unconfined), FeatureToggleList(storage),
            patient.api<FeatureToggleApi>(), AnalyticsHolder9(analytics))
        val mapper = DietTrendsMealLogMapper({ environment.record }, times, AnswerListener(context), MealItemsMapper(),
            MealLogUpdateMapper(times, environment), Dispatchers.Default)
        val arguments = SavedStateHandle(listOfNotNull(entryRoute?.let { UserIntentValues.LOG_DATE to it }).toMap())
        return DietTrendsViewModel(Dispatchers.IO, times, repository(api), AnswerListener(context), mapper, TimberLogger(), toggles,
            DietTrendsAnalytics(analytics), arguments)
    }

    /**
     * Returns createMealLog's result; the edit test compares its id with the edited entry.
     */
    private fun log(description: String, day: LocalDate) = runBlocking {
        repository(patient.api()).createMealLog(
            StagedMealLog(
                id = null, uuid = null, imageFilePath = null,
                referenceDate = Date.from(day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant()),
                description = description, classifierModelVersion = null, appetiteLevelLabel = null, mealTypeLabel = "Lunch",
                mindfulnessLabels = "", healthinessLabels = "", mealLogMetadata = MealLogMetadata(null, null), unknownMetadata = emptyMap(),
            ),
        )
    }

    private fun DietTrendsViewModel.loaded(): DietTrendsViewState {
        awaitUntil { !state.value.data.isLoading }
        return state.value.data
    }

    @Test
    fun theSevenDaysBeforeTodayAreListedNewestFirst() {
        val today = LocalDate.now()
        log("Today's soup", today)
        log("Yesterday's pasta", today.minusDays(1))
        log("Salad", today.minusDays(3))
        log("Porridge", today.minusDays(7))
        log("Too old", today.minusDays(8))

        // Of the five logs, only days from seven days ago to yesterday count. Today's and the
        // eight-day-old one fall out, leaving yesterday, three and seven days back, newest first;
        // these are also the three logged days.
        val state = viewModel().loaded()

        assertFalse(state.isLoading)
        assertEquals(listOf("Yesterday's pasta", "Salad", "Porridge"), state.mealLogs.map { it.description })
        assertEquals(3, state.loggedDays)
        // The newest entry reads the German word for yesterday, a comma, then its noon time as the
        // helper formats it.
        assertEquals("Gestern, " + times.formatTime(today.minusDays(1).atTime(LocalTime.NOON).atZone(ZoneId.systemDefault())),
            state.mealLogs.first().dayTime)
        // formatDateRange gives the two ends as a pair, shown joined by a dash.
        val (start, end) = times.formatDateRange(today.minusDays(7), today.minusDays(1))
        assertEquals("$start - $end", state.dateRange)
        // No Recipes flag is in storage for this test, so recipes stay off.
        assertFalse(state.recipesEnabled)
    }

    @Test
    fun aLoggedMealOpensForEditing() = runBlocking {
        val salad = log("Salad", LocalDate.now().minusDays(2))
        val viewModel = viewModel()
        val entry = viewModel.loaded().mealLogs.single()

        ItemSelectedHandler(viewModel).invoke(entry)

        // withTimeout makes a missing event fail the test after five seconds instead of hanging
        // it.
        val event = withTimeout(5_000) { viewModel.events.first() }
        assertTrue(event is NavigationEvent3.NavigateToEditMealLog)
        val edited = (event as NavigationEvent3.NavigateToEditMealLog).updateMealLog
        assertEquals(salad.id, edited.id)
        assertEquals("Salad", edited.description)
    }

    @Test
    fun aFailedLoadEndsLoadingWithNoLogs() {
        // A MealLogApi made here with only a Moshi converter, unlike patient.api(); the test
        // expects its load to fail.
        val signedOut = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/")
            .addConverterFactory(MoshiConverterFactory.create()).build().create(MealLogApi::class.java)
        // A log exists, so an empty list can only come from the failed load.
        log("Salad", LocalDate.now().minusDays(2))

        val state = viewModel(signedOut).loaded()

        assertFalse(state.isLoading)
        assertTrue(state.mealLogs.isEmpty())
    }

    @Test
    fun theOpeningIsTrackedByItsEntryRouteAndTheRecipesByTheirToggle() = runBlocking {
        // Set before any view model is built, so each reads the flag as on.
        storage.putBoolean(FeatureFlag.Recipes.key, true)
        viewModel()
        // A view model built with no entry route tracks no opening.
        assertTrue(events.none { it.first == "Open diet trends" })

        val viewModel = viewModel(entryRoute = "deep link")
        assertEquals(listOf(mapOf<Any?, Any?>("source" to "deep link")), events.filter { it.first == "Open diet trends" }.map { it.second })
        assertTrue(viewModel.state.value.data.recipesEnabled)

        viewModel.onRecipesPressed()
        // The click yields NavigateToRecipes and, as the next check shows, its own tracked tap.
        assertEquals(NavigationEvent3.NavigateToRecipes, withTimeout(5_000) { viewModel.events.first() })
        assertTrue(events.any { it.first == "Tap diet trends recipes cta" })
    }
}
