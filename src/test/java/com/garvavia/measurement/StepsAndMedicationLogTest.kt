package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.garvavia.settings.ScreenHost
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.DataStorage
import unnamed.EditMeasurementViewModel
import unnamed.GoalFormViewModel
import unnamed.MeasurementLogNavigationEvent
import unnamed.MeasurementSeries
import unnamed.MedicationLogEvent
import unnamed.MedicationLogFragment
import unnamed.NumberFormatter
import unnamed.StepsLogEvent
import unnamed.StepsLogFragment
import unnamed.ThirdPartySourceMapper
import unnamed.TimberLogger
import unnamed.UpdateMeasurement3
import unnamed.saveStepsLog
import unnamed.DurationLogViewModel
import unnamed.FluidConsumptionViewModel
import unnamed.SaxendaInjectionValues
import unnamed.ViewModelComponentImpl
import unnamed.WaistEditViewModel
import unnamed.WegovyInjectionValues

/**
 * Logging steps and a Wegovy or Saxenda dose through their log screens' view models, on the graph's
 * repository against the stand-in: what may be saved (online, a positive number of steps, an opened
 * entry changed; a third party's steps not at all), and that what is saved reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class StepsAndMedicationLogTest : LogTestGraph() {
    private val preferences = graph.createDataStorage()

    private fun steps(vararg arguments: Pair<String, Any>) = GoalFormViewModel(
        TimberLogger(), arguments(*arguments), dispatcher, graph.createDateFormatter(), online,
        ThirdPartySourceMapper(ApplicationProvider.getApplicationContext()), preferences, analytics, graph.createSeriesService(), repository,
    ).made()

    private fun medication(seriesId: Int, vararg arguments: Pair<String, Any>) = EditMeasurementViewModel(
        arguments("seriesId" to seriesId, *arguments), TimberLogger(), dispatcher, graph.createDateFormatter(), graph.createSeriesService(),
        repository, online, analytics, NumberFormatter(), preferences.storage as DataStorage,
    ).made()

    private fun GoalFormViewModel.type(text: String) {
        updateState { it.copy(data = it.data.copy(steps = text)) }
        updateSaveEnabled()
    }

    @Test
    fun stepsAreSavedOnlyOnlineAsAPositiveNumberAndTheSeriesCountsAsLogged() {
        signIn("steps@example.org")
        val viewModel = steps()
        for (text in listOf("", "0", "12a")) {
            viewModel.type(text)
            assertFalse(text, viewModel.state.value.data.isSaveEnabled)
        }
        viewModel.type("8400")
        assertTrue(viewModel.state.value.data.isSaveEnabled)
        connection.value = false
        viewModel.updateSaveEnabled()
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        connection.value = true

        val saved = runBlocking {
            viewModel.saveStepsLog()
            withTimeout(5000) { viewModel.pendingEvents.first() }
        } as StepsLogEvent.NavigateBackWithResult
        assertEquals(listOf("8400" to "[steps]"), saved.series.map { it.value to it.unit })
        assertEquals(LocalDate.of(2025, 12, 14), saved.selectedDate)
        assertEquals(listOf("8400"), runBlocking { repository.getAllMeasurements() }.map { it.value })
        assertTrue(repository.isSeriesLogged(MeasurementSeries.STEPS))
        assertEquals(listOf(MeasurementSeries.STEPS.seriesId), tracked)
    }

    @Test
    fun openedStepsAreSavableOnceChangedAndAThirdPartysNotEdited() {
        val date = Date.from(LocalDateTime.of(2025, 12, 12, 20, 0).atZone(ZoneId.systemDefault()).toInstant())
        val own = UpdateMeasurement3(id = 3, referenceDate = date, valueStr = "5000", seriesId = MeasurementSeries.STEPS.seriesId, source = ActivitySource.MANUAL)
        val opened = steps("seriesMeasurementEntryForEdit" to own)
        assertEquals(LocalDateTime.of(2025, 12, 12, 20, 0), opened.state.value.data.dateTime)
        opened.type("5000")
        assertFalse(opened.state.value.data.isSaveEnabled)
        opened.type("5200")
        assertTrue(opened.state.value.data.isSaveEnabled)

        val fitbit = own.copy(source = ActivitySource.FITBIT)
        val data = steps("thirdPartySeriesMeasurementEntryForDelete" to fitbit).state.value.data
        assertTrue(data.isThirdParty)
        assertFalse(data.isInputEnabled)
    }

    @Test
    fun theStepsScreenSavesTheStepsTypedAndEndsOnItsDay() = with(ScreenHost) {
        signIn("stepscreen@example.org")
        val viewModel = steps()
        val fragment = show(StepsLogFragment()) { viewModel }
        val host = hostOf(fragment)
        fragment.node("steps_input").all().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("6543"))
        waitFor { fragment.node("save_steps").enabled() }
        val ended = GlobalScope.async(dispatcher) { host.navigationEvents.receive() }
        fragment.node("save_steps").click()
        waitFor { ended.isCompleted }
        assertEquals(MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.STEPS, LocalDate.of(2025, 12, 14)), runBlocking { ended.await() })
        assertEquals(listOf("6543"), runBlocking { repository.getAllMeasurements() }.map { it.value })
    }

    @Test
    fun aWegovyDoseIsSavedAndTheNextLogStartsAtIt() {
        signIn("wegovy@example.org")
        val viewModel = medication(MeasurementSeries.WEGOVY.seriesId)
        assertEquals(0, viewModel.state.value.data.selectedValueIndex)
        // Chosen again until it holds: the view model's first checks on the pool write back the state they read.
        ScreenHost.waitFor {
            viewModel.updateState { it.copy(data = it.data.copy(selectedValueIndex = 3)) }
            Thread.sleep(100)
            viewModel.state.value.data.let { it.selectedValueIndex == 3 && it.isSaveEnabled }
        }
        connection.value = false
        ScreenHost.waitFor { !viewModel.state.value.data.isSaveEnabled && viewModel.state.value.data.isOfflineBannerShown }
        connection.value = true

        val added = runBlocking {
            val event = async { viewModel.events.receive() }
            viewModel.saveNewMeasurement()
            withTimeout(5000) { event.await() }
        } as MedicationLogEvent.Added
        assertEquals(listOf("1.7" to "[mg]"), added.measurements.map { it.value to it.unit })
        assertEquals(listOf("1.7"), runBlocking { repository.getAllMeasurements() }.map { it.value })
        assertEquals(listOf(MeasurementSeries.WEGOVY.seriesId), tracked)
        assertEquals(3, medication(MeasurementSeries.WEGOVY.seriesId).state.value.data.selectedValueIndex)
    }

    @Test
    fun anOpenedDoseIsSavableOnceChangedAndSentAsAnEdit() {
        val date = Date.from(LocalDateTime.of(2025, 12, 8, 9, 30).atZone(ZoneId.systemDefault()).toInstant())
        val opened = UpdateMeasurement3(id = 11, referenceDate = date, valueStr = "1.0", seriesId = MeasurementSeries.WEGOVY.seriesId, source = ActivitySource.MANUAL)
        val viewModel = medication(MeasurementSeries.WEGOVY.seriesId, "seriesMeasurementEntryForEdit" to opened)
        assertEquals(2, viewModel.state.value.data.selectedValueIndex)
        assertFalse(viewModel.isChanged(opened))
        // The view model's first results() run on the test's pool and may write back the state they read before
        // the change, so the change is made again until it holds.
        ScreenHost.waitFor {
            if (viewModel.state.value.data.selectedValueIndex != 4) viewModel.updateState { it.copy(data = it.data.copy(selectedValueIndex = 4)) }
            viewModel.state.value.data.isSaveEnabled
        }

        val updated = runBlocking {
            val event = async { viewModel.events.receive() }
            viewModel.saveMeasurement(opened)
            withTimeout(5000) { event.await() }
        } as MedicationLogEvent.Updated
        assertEquals(listOf(Triple(11L, "2.4", "[mg]")), updated.measurements.map { Triple(it.id, it.value, it.unit) })
        assertEquals(LocalDate.of(2025, 12, 8), updated.date)
    }

    @Test
    fun theSaxendaScreenSavesTheDoseChosenAndEndsOnItsDay() = with(ScreenHost) {
        signIn("saxenda@example.org")
        val viewModel = medication(MeasurementSeries.SAXENDA.seriesId)
        val fragment = show(MedicationLogFragment()) { viewModel }
        val host = hostOf(fragment)
        fragment.node("dose_1").click()
        waitFor { viewModel.state.value.data.selectedValueIndex == 1 && fragment.node("save_dose").enabled() }
        val ended = GlobalScope.async(dispatcher) { host.navigationEvents.receive() }
        fragment.node("save_dose").click()
        waitFor { ended.isCompleted }
        assertEquals(MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.SAXENDA, LocalDate.of(2025, 12, 14)), runBlocking { ended.await() })
        assertEquals(listOf("1.2" to "[mg]"), runBlocking { repository.getAllMeasurements() }.map { it.value to it.unit })
    }

    /** The application's graph builds each log's view model from the bundle MeasurementActivity hands its screen. */
    @Test
    fun theGraphBuildsTheLogsViewModelsFromTheActivitysBundle() {
        fun <T> built(type: Class<T>, vararg bundle: Pair<String, Any>): T = type.cast(
            ViewModelComponentImpl(graph, null, arguments(*bundle)).hiltViewModelMap[type]!!.get(),
        ).also { made += it as ViewModel }
        assertEquals(WegovyInjectionValues, built(EditMeasurementViewModel::class.java, "seriesId" to MeasurementSeries.WEGOVY.seriesId).valueSeries)
        assertEquals(SaxendaInjectionValues, built(EditMeasurementViewModel::class.java, "seriesId" to MeasurementSeries.SAXENDA.seriesId).valueSeries)
        assertEquals(92L, built(DurationLogViewModel::class.java, "metadataActivityId" to 92).activityId)
        val day = LocalDate.of(2025, 12, 14)
        assertEquals(day, built(GoalFormViewModel::class.java).state.value.data.dateTime.toLocalDate())
        assertEquals(day, built(FluidConsumptionViewModel::class.java).state.value.data.dateTime.toLocalDate())
        assertEquals(day, built(WaistEditViewModel::class.java).state.value.data.dateAndTime.toLocalDate())
    }
}
