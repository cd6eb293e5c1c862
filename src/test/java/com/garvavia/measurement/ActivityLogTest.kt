package com.garvavia.measurement

import androidx.test.core.app.ApplicationProvider
import com.garvavia.settings.ScreenHost
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import unnamed.DurationLogViewModel
import unnamed.MeasurementLogNavigationEvent
import unnamed.MeasurementSeries
import unnamed.TimberLogger
import unnamed.UpdateMeasurement3

/**
 * Logging an activity's duration through the activity logs' view model, on the graph's repository
 * against the stand-in: a duration of zero, offline or an opened log unchanged can't be saved; the
 * activity chosen is logged as the duration series' subtype, in minutes.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest : LogTestGraph() {
    private val running = 92

    private fun duration(vararg arguments: Pair<String, Any>) = DurationLogViewModel(
        arguments(*arguments), TimberLogger(), dispatcher, graph.createDateFormatter(),
        graph.createSeriesService(), repository, online, ApplicationProvider.getApplicationContext(), analytics, graph.createDataStorage(),
    ).made()

    private fun DurationLogViewModel.choose(hours: Int, fiveMinutes: Int) {
        updateState { it.copy(data = it.data.copy(hoursIndex = hours, minutesIndex = fiveMinutes)) }
        refreshCanSave()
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
        val host = hostOf(log)

        log.node("hours_0").click()
        log.node("minutes_6").click()
        waitFor { log.node("save_activity").enabled() }
        val ended = GlobalScope.async(dispatcher) { host.navigationEvents.receive() }
        log.node("save_activity").click()
        waitFor { ended.isCompleted }
        assertEquals(MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.DURATION, LocalDate.of(2025, 12, 14)), runBlocking { ended.await() })
        assertEquals(listOf("30" to running.toLong()), runBlocking { repository.getAllMeasurements() }.map { it.value to it.subTypeId })
    }
}
