package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.settings.ScreenHost
import com.garvavia.testing.StandInTestBase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityEditFragment
import unnamed.ActivityLogEvent
import unnamed.ActivityLogFragment
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.DataHolder
import unnamed.DurationLogViewModel
import unnamed.MeasurementLogNavigationEvent
import unnamed.MeasurementSeries
import unnamed.MeasurementViewModel
import unnamed.ObservableToggle
import unnamed.SessionPreferences
import unnamed.SyncScheduler
import unnamed.TimberLogger
import unnamed.UpdateMeasurement3
import unnamed.ValidationErrorType

/**
 * Logging an activity's duration through the activity logs' view model, on the graph's repository
 * against the stand-in: a duration of zero, offline or an opened log unchanged can't be saved; the
 * activity chosen is logged as the duration series' subtype, in minutes.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest : StandInTestBase() {
    private val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    private val repository = AppModule.provideMeasurementSyncRepository(graph)
    private val tracked = mutableListOf<Int>()
    private val connection = MutableStateFlow(true)
    private val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    private val made = mutableListOf<ViewModel>()
    private val picked = 1_765_700_000_000L
    private val running = 92

    private val online = object : ObservableToggle {
        override val isEnabled get() = enabledFlow.value
        override val enabledFlow = connection
    }
    private val analytics = object : SyncScheduler {
        override fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType) {}
        override fun trackSeries(seriesId: Int, value: Long?, source: String?) { tracked += seriesId }
        override fun trackEvent(name: String, seriesId: Int) {}
    }

    @After
    fun stopViewModels() {
        made.forEach { it.viewModelScope.cancel() }
        dispatcher.close()
    }

    private fun duration(vararg arguments: Pair<String, Any>) = DurationLogViewModel(
        SavedStateHandle(mapOf("dateAndTimeForPickers" to picked, *arguments)), TimberLogger(), dispatcher, graph.createDateFormatter(),
        graph.createSeriesService(), repository, online, ApplicationProvider.getApplicationContext(), analytics, graph.createDataStorage(),
    ).also { made += it }

    private fun DurationLogViewModel.choose(hours: Int, fiveMinutes: Int) {
        updateState { it.copy(data = it.data.copy(hoursIndex = hours, minutesIndex = fiveMinutes)) }
        refreshCanSave()
    }

    private fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    }

    private fun Fragment.node(tag: String): SemanticsNode = with(ScreenHost) {
        laidOutTexts()
        nodes().tagged(tag).first()
    }

    @Test
    fun aDurationIsSavedOnlyOnlineAndAboveZeroAsTheActivityChosen() {
        signIn("activity@example.org")
        val viewModel = duration("metadataActivityId" to running)
        // The activity by its name in series.json, in the app's language.
        assertTrue(viewModel.state.value.data.activityName in setOf("Laufen", "Running"))
        viewModel.choose(0, 0)
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        viewModel.choose(1, 3)
        assertTrue(viewModel.state.value.data.isSaveEnabled)
        connection.value = false
        viewModel.refreshCanSave()
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        connection.value = true

        val created = runBlocking {
            val event = async { viewModel.pendingEvents.receive() }
            viewModel.createNewLog()
            withTimeout(5000) { event.await() }
        } as ActivityLogEvent.Created
        assertEquals(listOf(Triple("75", "[min]", running.toLong())), created.measurements.map { Triple(it.value, it.unit, it.subTypeId) })
        assertEquals(LocalDate.of(2025, 12, 14), created.date)
        assertEquals(listOf("75"), runBlocking { repository.getAllMeasurements() }.map { it.value })
        assertTrue(repository.isSeriesLogged(MeasurementSeries.DURATION))
        assertEquals(listOf(MeasurementSeries.DURATION.seriesId), tracked)
    }

    @Test
    fun anOpenedLogStartsAtItsDurationAndIsSavableOnceChanged() {
        val date = Date.from(LocalDateTime.of(2025, 12, 9, 18, 0).atZone(ZoneId.systemDefault()).toInstant())
        val opened = UpdateMeasurement3(id = 4, referenceDate = date, valueStr = "90", subTypeId = 27, seriesId = MeasurementSeries.DURATION.seriesId, source = ActivitySource.MANUAL)
        val viewModel = duration("seriesMeasurementEntryForEdit" to opened)
        val data = viewModel.state.value.data
        assertEquals(Triple(1, 6, LocalDateTime.of(2025, 12, 9, 18, 0)), Triple(data.hoursIndex, data.minutesIndex, data.dateTime))
        assertEquals(27L, viewModel.activityId)
        viewModel.refreshCanSave()
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        viewModel.choose(1, 7)
        assertTrue(viewModel.state.value.data.isSaveEnabled)
        val update = runBlocking { viewModel.buildUpdate(opened) }
        assertEquals(Triple(4L, "95", "[min]"), Triple(update.id, update.value, update.unit))
    }

    @Test
    fun theActivityChosenOpensItsLogWhichSavesTheDuration() = with(ScreenHost) {
        signIn("activityscreen@example.org")
        val list = show(ActivityLogFragment()) { duration("metadataActivityId" to running) }
        val fragments = list.parentFragmentManager
        list.node("activity_$running").click()
        waitFor { fragments.fragments.any { it is ActivityEditFragment && it.view != null } }
        assertFalse(list.isAdded)
        val log = fragments.fragments.single { it is ActivityEditFragment } as ActivityEditFragment
        assertEquals(running, log.requireArguments().getInt("metadataActivityId"))
        val host = MeasurementViewModel(
            SavedStateHandle(), TimberLogger(), Dispatchers.IO, repository, analytics,
            AppModule.provideAnswerListener(graph), DataHolder(graph.createDateFormatter()), graph.repository,
            graph.createDateFormatter(),
        )
        ViewModelProvider(log.requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = host as T
        })[MeasurementViewModel::class.java]

        log.node("hours_0").click()
        log.node("minutes_6").click()
        waitFor { SemanticsProperties.Disabled !in log.node("save_activity").config }
        val ended = GlobalScope.async(dispatcher) { host.navigationEvents.receive() }
        log.node("save_activity").click()
        waitFor { ended.isCompleted }
        assertEquals(MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.DURATION, LocalDate.of(2025, 12, 14)), runBlocking { ended.await() })
        assertEquals(listOf("30" to running.toLong()), runBlocking { repository.getAllMeasurements() }.map { it.value to it.subTypeId })
    }
}
