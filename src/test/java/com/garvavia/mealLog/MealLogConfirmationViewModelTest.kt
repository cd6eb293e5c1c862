package com.garvavia.mealLog

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.mealLog.confirmation.ConfirmationAction
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsHolder
import unnamed.AnswerListener
import unnamed.ApiEnvironmentResolver
import unnamed.AppCoroutineScope
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.DateTimeHelper
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.FeedbackSelectionMapper
import unnamed.ILatestViewStateCollector
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MealCache
import unnamed.MealLogAnalytics
import unnamed.MealLogApi
import unnamed.MealLogResponseMapper
import unnamed.MealLogUpdateMapper
import unnamed.MealSessionProvider
import unnamed.NetworkMealLogMapper
import unnamed.ObservableToggle
import unnamed.OnboardingNavigator
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TestEnvironment
import unnamed.TimberLogger

/**
 * The meal log's confirmation as the navigation opens it for a text-only log (route, type, timestamp):
 * it can be saved only online and with a description that is more than blanks; saved, the log reaches
 * the stand-in with the meal type its time chose, and the screen goes home to the log's day. A recent meal (its
 * log as the navigation's mealLog) fills the form, and saved is logged again as a new log.
 */
@RunWith(RobolectricTestRunner::class)
class MealLogConfirmationViewModelTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val patient = SignedInPatient(standIn, "confirm@example.org")
    private val api = patient.api<MealLogApi>()
    private val moshi = Moshi.Builder().build()
    /**
     * One DateTimeHelper is shared by the mappers, the view model and the assertions, so dates are
     * written and parsed the same way everywhere.
     */
    private val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
    private val events = mutableListOf<String>()
    /**
     * Only logEvent records anything, and track calls are dropped, so the tests can look for event
     * names such as "Log Food" in events.
     */
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName
        }
    }
    /**
     * The same preferences file backs the repository's PreferencesRepository and the features
     * config cache.
     */
    private val storage = SharedPreferencesStore(context.getSharedPreferences("meal_confirmation_test", Context.MODE_PRIVATE))
    private val repository = DailyMealLoggingFeedbackRepository(
        AppCoroutineScope, api, NetworkMealLogMapper(times), MealLogResponseMapper(times), FeedbackSelectionMapper(),
        AnalyticsHolder(analytics), PreferencesRepository(storage), moshi, TimberLogger(), times,
    )
    /**
     * The connection state the view model reads. Writing flow.value changes isEnabled and
     * enabledFlow together, and every test starts online.
     */
    private val online = object : ObservableToggle {
        val flow = MutableStateFlow(true)
        override val isEnabled: Boolean get() = flow.value
        override val enabledFlow: StateFlow<Boolean> get() = flow
    }

    @After
    fun stop() = standIn.close()

    /**
     * Maps a fetched recent meal log into the form the navigation passes as mealLog; its
     * environment resolver is pinned to TestEnvironment.Production.
     */
    private val updates = MealLogUpdateMapper(times, ApiEnvironmentResolver(EnvironmentOverrides(),
        EnvironmentImpl(TestEnvironment.Production), OnboardingNavigator(context.getSharedPreferences("env", 0)), TimberLogger()))

    /**
     * The extra arguments are added to the map with +, so a key given here, such as type, replaces
     * the default one.
     */
    private fun confirmation(at: LocalDateTime, vararg arguments: Pair<String, Any?>) = MealLogConfirmationViewModel(
        TimberLogger(), Dispatchers.IO, repository,
        FeaturesConfigRepository(Dispatchers.IO, Dispatchers.IO, CoroutineScope(Dispatchers.IO), patient.api<FeaturesConfigApi>(),
            PreferencesRepository(storage), FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger()),
        ILatestViewStateCollector(), times, MealLogAnalytics(analytics), MealSessionProvider(patient.retrofit.callFactory() as OkHttpClient),
        MealCache(repository, TimberLogger(), context),
        online, AnswerListener(context),
        SavedStateHandle(mapOf(
            "route" to MealLogEntryRoute.BottomBarPlusMenu,
            "type" to MealLogType.Text,
            "timestamp" to at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        ) + arguments),
    )

    /**
     * Sets the description in the state, then re-evaluates the action button, which otherwise
     * keeps its previous enabled value.
     */
    private fun MealLogConfirmationViewModel.describe(text: String) {
        state.value = state.value.copy(data = state.value.data.copy(description = text))
        updateActionButtonEnabled()
    }

    @Test
    fun aTextOnlyLogNeedsADescriptionAndTheConnection() {
        val viewModel = confirmation(LocalDateTime.of(2026, 3, 4, 12, 30))
        assertEquals(LocalDateTime.of(2026, 3, 4, 12, 30), viewModel.state.value.data.dateAndTime)
        // No picture and no description: nothing to save.
        viewModel.updateActionButtonEnabled()
        assertFalse(viewModel.state.value.data.actionButtonEnabled)
        // A description of blanks alone counts as no description.
        viewModel.describe("   ")
        assertFalse(viewModel.state.value.data.actionButtonEnabled)
        viewModel.describe("Lentil soup")
        assertTrue(viewModel.state.value.data.actionButtonEnabled)
        // Going offline disables saving even with a valid description; the button only changes
        // once updateActionButtonEnabled runs again.
        online.flow.value = false
        viewModel.updateActionButtonEnabled()
        assertFalse(viewModel.state.value.data.actionButtonEnabled)
    }

    @Test
    fun aSavedTextOnlyLogReachesTheBackendAndGoesHomeToItsDay() = runBlocking {
        val viewModel = confirmation(LocalDateTime.of(2026, 3, 4, 12, 30))
        // At 12:30 the automatic choice is "lunch", the label that must reach the backend with the
        // log below.
        viewModel.autoSelectMealType()
        assertEquals("lunch", viewModel.state.value.data.mealTypeLabel)
        viewModel.describe("Lentil soup")

        // The receiver starts before save, so the navigation event is not missed; the timeout
        // fails the test instead of hanging if no event comes.
        val navigation = async(Dispatchers.IO) { withTimeout(10_000) { viewModel.navigationEvents.receive() } }
        viewModel.save()
        // Home to the log's day, 4 March, reporting the meal as both created and updated.
        assertEquals(ConfirmationAction.HomeScreen(LocalDate.of(2026, 3, 4), mealCreated = true, mealUpdated = true), navigation.await())
        // Saving puts the screen in its loading status: no second save.
        assertFalse(viewModel.canSave())

        val kept = api.getMealLogs().body()!!.single()
        assertEquals("Lentil soup", kept.description)
        assertNull(kept.imageId)
        // The stored reference date, parsed and moved back to the system zone, must give the 12:30
        // chosen when the view model was built.
        assertEquals(LocalDateTime.of(2026, 3, 4, 12, 30),
            times.parseZonedDateTimeOrNow(kept.referenceDate).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
        // The meal type reaches the backend as metadata under the key MEAL_MEALTYPE.
        assertEquals(listOf("lunch"), kept.metadata.filter { it.key == "MEAL_MEALTYPE" }.map { it.value })
        assertTrue("Log Food" in events)
    }

    /** A recent meal logged again: the form holds it at the time given, and saved it is a new log beside the recent one. */
    @Test
    fun aRecentMealLoggedAgainIsANewLog() = runBlocking {
        // Seeds a log directly through the API the day before, with no uuid, no metadata and no
        // picture; its date is given in the space-separated form.
        api.createMealLog(NetworkMealLog(null, "2026-03-03 07:30:00.000", "Porridge", null), null)
        // fetchRecentMealLogs must return exactly this one log, which is then mapped into the
        // navigation's mealLog form.
        val recent = updates.toUpdateMealLog(repository.fetchRecentMealLogs().single())
        val viewModel = confirmation(LocalDateTime.of(2026, 3, 4, 8, 0), "type" to MealLogType.Recent, "mealLog" to recent)
        // The description comes from the recent log, but the time comes from the navigation's
        // timestamp, 4 March 08:00, not the recent log's 3 March time.
        assertEquals("Porridge" to LocalDateTime.of(2026, 3, 4, 8, 0), viewModel.state.value.data.let { it.description to it.dateAndTime })

        // Only the arrival of a navigation event matters here, not its value; the longer timeout
        // bounds the wait for the save to finish.
        val navigation = async(Dispatchers.IO) { withTimeout(30_000) { viewModel.navigationEvents.receive() } }
        viewModel.save()
        navigation.await()
        val kept = api.getMealLogs().body()!!
        assertEquals(listOf("Porridge", "Porridge"), kept.map { it.description })
        // Two distinct ids: the recent meal was saved as a new log, not as an update of the old
        // one.
        assertEquals(2, kept.map { it.id }.toSet().size)
    }
}
