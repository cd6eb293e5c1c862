package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.garvavia.settings.ScreenHost
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.BodyMetricsSource
import unnamed.FluidConsumptionViewModel
import unnamed.FluidsLogFragment
import unnamed.Kilograms
import unnamed.MeasurementLogNavigationEvent
import unnamed.MeasurementSavedEvent
import unnamed.MeasurementSeries
import unnamed.Metadata
import unnamed.NumberFormatter
import unnamed.SingleDayFragment
import unnamed.TimberLogger
import unnamed.UpdateMeasurement3
import unnamed.WaistEditViewModel

/**
 * Logging a waist circumference and a drink through their log screens' view models, on the graph's
 * repository against the stand-in: what may be saved (online, a value typed, an edit changed), and
 * that what is saved (a new log as stored, an edit through the activity's view model) reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class WaistAndFluidsLogTest : LogTestGraph() {
    private fun waist(vararg arguments: Pair<String, Any>) = WaistEditViewModel(
        arguments(*arguments), TimberLogger(), dispatcher, object : BodyMetricsSource { override val preferredUnit = Kilograms },
        graph.createDateFormatter(), repository, online, analytics, NumberFormatter(),
    ).made().also { made ->
        // Its first refresh runs on the pool and writes back the state it read: let it end before typing.
        runBlocking { made.viewModelScope.coroutineContext[Job]!!.children.forEach { it.join() } }
    }

    private fun fluids(vararg arguments: Pair<String, Any>) = FluidConsumptionViewModel(
        arguments(*arguments), dispatcher, repository, graph.createDateFormatter(), analytics, online, TimberLogger(),
    ).made()

    private fun WaistEditViewModel.type(text: String) {
        state.value = state.value.copy(data = state.value.data.copy(value = text))
        refreshSaveEnabled()
    }

    @Test
    fun aWaistIsSavedOnlyOnlineWithAValueTyped() {
        signIn("waist@example.org")
        val viewModel = waist()
        assertFalse(viewModel.canSave())
        viewModel.type("84,5")
        assertTrue(viewModel.canSave())
        connection.value = false
        assertFalse(viewModel.canSave())
        connection.value = true
        viewModel.type("  ")
        assertFalse(viewModel.canSave())

        viewModel.type("84,5")
        val added = runBlocking {
            val event = async { viewModel.saveEvents.receive() }
            viewModel.saveWaistMeasurement()
            withTimeout(5000) { event.await() }
        } as unnamed.NavigationEvent30.Added
        assertEquals(listOf("84.5" to "[cm]"), added.measurements.map { it.value to it.unit })
        assertEquals(listOf("84.5"), runBlocking { repository.getAllMeasurements() }.map { it.value })
        assertEquals(listOf(MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId), tracked)
    }

    @Test
    fun theWaistScreenSendsAnEditThroughTheActivityOnceItChanged() = with(ScreenHost) {
        signIn("waistedit@example.org")
        val logged = runBlocking {
            repository.addMeasurement(MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId, LocalDateTime.of(2025, 12, 10, 8, 0), value = "90", unit = "[cm]")
        }
        val opened = UpdateMeasurement3(
            id = logged.id, referenceDate = Date.from(LocalDateTime.of(2025, 12, 10, 8, 0).atZone(java.time.ZoneId.systemDefault()).toInstant()),
            valueStr = "90", seriesId = MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId, source = ActivitySource.MANUAL,
        )
        val viewModel = waist("seriesMeasurementEntryForEdit" to opened)
        // The value opened, unchanged, can't be saved.
        waitFor { viewModel.state.value.data.value.isNotEmpty() }
        assertFalse(viewModel.canSave())

        val fragment = show(SingleDayFragment()) { viewModel }
        val host = hostOf(fragment)
        fragment.node("waist_input").all().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("88"))
        waitFor { fragment.node("save_waist").enabled() }
        fragment.node("save_waist").click()
        // The activity's view model sends the edit, for the day it was logged for.
        waitFor { runBlocking { repository.getAllMeasurements() }.map { it.value } == listOf("88.0") }
        assertEquals(LocalDate.of(2025, 12, 10), host.selectedDate)
        assertEquals(listOf(logged.id), host.measurements!!.map { it.id })
    }

    @Test
    fun aDrinkNeedsAVolumeAndIsSavedWithItsTags() {
        signIn("fluids@example.org")
        val viewModel = fluids()
        // The view model's own start (it takes the picker's date) ends before the test changes its state.
        runBlocking { viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() } }
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(value = 0))
        assertFalse(viewModel.canSave)
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(value = 250))
        assertTrue(viewModel.canSave)
        connection.value = false
        assertFalse(viewModel.canSave)
        connection.value = true
        viewModel.addTag("water")
        viewModel.addTag("sugar")

        val added = runBlocking {
            val event = async { viewModel.savedEvents.receive() }
            viewModel.createMeasurement()
            withTimeout(5000) { event.await() }
        } as MeasurementSavedEvent.Added
        val stored = runBlocking { repository.getAllMeasurements() }.single()
        assertEquals("250" to "[ml]", stored.value to stored.unit)
        assertEquals(listOf(Metadata("FLUID_CONSUMPTION_TAGS", "water;sugar")), stored.metadata)
        assertEquals(listOf(stored.id), added.measurements.map { it.id })
        assertEquals(listOf(MeasurementSeries.FLUIDS.seriesId), tracked)
    }

    @Test
    fun anOpenedDrinkUnchangedIsNotSavedAgain() {
        val opened = UpdateMeasurement3(
            id = 5, referenceDate = Date(picked - 3_600_000), valueStr = "300", context = listOf("tea"),
            seriesId = MeasurementSeries.FLUIDS.seriesId, source = ActivitySource.MANUAL,
        )
        val viewModel = fluids("seriesMeasurementEntryForEdit" to opened)
        ScreenHost.waitFor { viewModel.state.value.data.dateTime.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() == picked }
        // The picker's day was handed over, so the opened drink is now at another time: a change.
        assertTrue(viewModel.hasChanges())
        viewModel.state.value = viewModel.state.value.copy(
            data = viewModel.state.value.data.copy(dateTime = LocalDateTime.ofInstant(opened.referenceDate.toInstant(), java.time.ZoneId.systemDefault())),
        )
        assertFalse(viewModel.hasChanges())
        assertFalse(viewModel.canSave)
        viewModel.removeTag("tea")
        assertTrue(viewModel.canSave)
    }

    @Test
    fun theFluidsScreenSavesTheVolumeAndTagsChosenAndEndsOnItsDay() = with(ScreenHost) {
        signIn("fluidscreen@example.org")
        val viewModel = fluids()
        val fragment = show(FluidsLogFragment()) { viewModel }
        val host = hostOf(fragment)
        fragment.node("volume_up").click()
        fragment.node("tag_coffee").click()
        waitFor { viewModel.state.value.data.selectedContextLabels == setOf("coffee") && fragment.node("save_fluids").enabled() }
        val ended = GlobalScope.async(dispatcher) { host.navigationEvents.receive() }
        fragment.node("save_fluids").click()
        waitFor { ended.isCompleted }
        assertEquals(MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.FLUIDS, LocalDate.of(2025, 12, 14)), runBlocking { ended.await() })
        val stored = runBlocking { repository.getAllMeasurements() }.single()
        assertEquals("250", stored.value)
        assertEquals(listOf(Metadata("FLUID_CONSUMPTION_TAGS", "coffee")), stored.metadata)
    }
}
