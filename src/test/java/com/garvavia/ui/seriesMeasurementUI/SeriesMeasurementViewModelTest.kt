/*
 * Builds SeriesMeasurementViewModel directly, with a SavedStateHandle carrying the navigation
 * arguments and a PreferencesRepository over a real SharedPreferences file. State is read
 * synchronously from state.value after each goToNextPage or goToPreviousPage call. One-shot
 * navigation is read by taking the first item of events under a timeout, so a missing event fails
 * instead of hanging. Whether a series counts as logged is read back from the
 * LOGGED_SERIES_MEASUREMENTS string set in that same storage.
 */
package com.garvavia.ui.seriesMeasurementUI

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ExplanationMultiScreenData
import unnamed.ExplanationSingleScreenData
import unnamed.OverridePreferences
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SeriesType
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/**
 * The explanation shown before a series is logged for the first time: the meal log explains itself on two
 * pages and, when continued past the second, counts as logged and opens the camera; weight and activity
 * explain on one screen and lead to their logger; back leaves from the first page.
 */
@RunWith(RobolectricTestRunner::class)
class SeriesMeasurementViewModelTest {
    /**
     * The model's repository and logged() share this storage, so what the model records is what
     * the assertions read.
     */
    private val storage = OverridePreferences(
        SharedPreferencesStore(
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("explanation-test", Context.MODE_PRIVATE)
        )
    )

    /**
     * Each pair becomes a handle entry, such as "seriesId" or "timestamp"; none at all leaves
     * seriesId absent.
     */
    private fun viewModel(vararg args: Pair<String, Any?>) =
        SeriesMeasurementViewModel(TimberLogger(), SavedStateHandle(mapOf(*args)), PreferencesRepository(storage))

    /**
     * withTimeout throws after 2000 ms when no event arrives.
     */
    private fun SeriesMeasurementViewModel.next() = runBlocking { withTimeout(2000) { events.first() } }

    private fun logged() = storage.getStringSet(PreferenceKey.LOGGED_SERIES_MEASUREMENTS.key)

    @Test
    fun theMealLogExplainsOnTwoPagesThenCountsAsLoggedAndOpensTheCamera() {
        val model = viewModel("seriesId" to SeriesType.MEAL_LOG.seriesId, "timestamp" to 1_765_000_000_000L)
        // The cast fails if the meal log shows a single-screen explanation.
        fun page() = model.state.value.data.explanationData as ExplanationMultiScreenData
        assertEquals(0, page().page)
        assertEquals(R.string.meal_log_explanation_screen_1_cta, page().buttonTitle)

        model.goToNextPage()
        assertEquals(1, page().page)
        assertEquals(R.string.meal_log_explanation_screen_2_cta, page().buttonTitle)
        model.goToPreviousPage()
        assertEquals(0, page().page)
        assertEquals(R.string.meal_log_explanation_screen_1_cta, page().buttonTitle)

        model.goToNextPage()
        // Reaching the second page does not record the series yet; only continuing past it adds
        // "46".
        assertFalse("46" in logged())
        model.goToNextPage()
        assertTrue("46" in logged())
        // The camera event carries the timestamp from the handle unchanged.
        assertEquals(NavigationEvent.NavigateToMealLogCameraScreen(1_765_000_000_000L), model.next())
    }

    @Test
    fun backFromTheFirstPageLeavesAndEndsLoading() {
        val model = viewModel("seriesId" to SeriesType.MEAL_LOG.seriesId)
        // Loading is on at start, and back from page 0 turns it off as it emits NavigateBack.
        assertTrue(model.state.value.data.isLoading)
        model.goToPreviousPage()
        assertFalse(model.state.value.data.isLoading)
        assertEquals(NavigationEvent.NavigateBack, model.next())
    }

    @Test
    fun weightExplainsOnOneScreenAndLeadsToItsLogger() {
        val model = viewModel("seriesId" to SeriesType.WEIGHT.seriesId)
        val screen = model.state.value.data.explanationData as ExplanationSingleScreenData
        assertEquals(R.string.weight_main_screen_title, screen.toolbarTitle)
        model.goToNextPage()
        assertEquals(NavigationEvent.NavigateToLoggerScreen, model.next())
        // Continuing from the weight explanation emits the logger event and records nothing.
        assertTrue(logged().isEmpty())
    }

    @Test
    fun aSeriesWithoutExplanationOrWithoutIdMakesNoViewModel() {
        assertEquals(
            "Unsupported seriesId: 9",
            runCatching { viewModel("seriesId" to SeriesType.BLOOD_PRESSURE.seriesId) }.exceptionOrNull()?.message,
        )
        // No seriesId in the handle throws IllegalArgumentException during construction.
        assertTrue(runCatching { viewModel() }.exceptionOrNull() is IllegalArgumentException)
    }
}
