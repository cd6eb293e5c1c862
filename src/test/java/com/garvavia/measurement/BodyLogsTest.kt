package com.garvavia.measurement

import com.garvavia.settings.ScreenHost
import java.time.LocalDate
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
import unnamed.AppModule
import unnamed.BloodPressureLogEvent
import unnamed.BloodSugarLogEvent
import unnamed.LogBloodSugarViewModel
import unnamed.MealTag
import unnamed.MeasurementEditViewModel
import unnamed.MeasurementEditViewModel2
import unnamed.MeasurementEditViewModel3
import unnamed.MeasurementSeries
import unnamed.Metadata
import unnamed.MoodLevel
import unnamed.MoodSaveEvent
import unnamed.MoodTag
import unnamed.SaveEvent
import unnamed.SaveMoodContinuation
import unnamed.ThirdPartySourceMapper
import unnamed.TimberLogger
import unnamed.UnitSettings
import unnamed.YesNo

/**
 * Logging a blood pressure, a blood sugar, symptoms and a mood through their log screens' view
 * models, on the graph's repository against the stand-in: each screen's own input checks, and that
 * what is saved reaches the backend with its series' subtypes, unit and metadata (the screens
 * themselves, from the add sheet: BloodPressureJourneyTest, MoodAndBowelJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
class BodyLogsTest : LogTestGraph() {
    private val units = graph.createSeriesService()

    private fun bloodPressure() = MeasurementEditViewModel3(
        arguments(), TimberLogger(), dispatcher, online, graph.createDateFormatter(), units, repository, analytics,
        AppModule.provideAnswerListener(graph), ThirdPartySourceMapper(context),
    ).made()

    private fun bloodSugar() = LogBloodSugarViewModel(
        arguments(), TimberLogger(), dispatcher, online, graph.createDateFormatter(), analytics, ThirdPartySourceMapper(context),
        UnitSettings(graph.createDataStorage()), units, repository,
    ).made()

    private fun symptoms() = MeasurementEditViewModel2(
        arguments(), TimberLogger(), dispatcher, graph.createDateFormatter(), units, repository, online, analytics,
    ).made()

    private fun mood() = MeasurementEditViewModel(
        arguments(), TimberLogger(), dispatcher, graph.createDateFormatter(), units, repository, online, analytics,
    ).made()

    private fun stored() = runBlocking { repository.getAllMeasurements() }

    private fun MeasurementEditViewModel3.typed(systolic: String, diastolic: String, pulse: String? = "") {
        state.value = state.value.copy(data = state.value.data.copy(systolicValue = systolic, diastolicValue = diastolic, pulseValue = pulse))
    }

    private fun MeasurementEditViewModel3.savable(expected: Boolean) = runBlocking {
        withTimeout(5000) { state.first { it.data.isSaveEnabled == expected } }
    }

    @Test
    fun aBloodPressureNeedsBothPressuresInRangeAndAPulseOnlyIfTyped() {
        signIn("pressure@example.org")
        val viewModel = bloodPressure()
        viewModel.typed("120", "")
        viewModel.savable(false)
        viewModel.typed("0", "80")
        viewModel.savable(false)
        viewModel.typed("120", "1000.5")
        viewModel.savable(false)
        viewModel.typed("120", "80", "abc")
        viewModel.savable(false)
        viewModel.typed("120", "80", "")
        viewModel.savable(true)
        viewModel.typed("120", "80", "64")
        viewModel.savable(true)

        val saved = runBlocking {
            val event = async { viewModel.eventChannel.receive() }
            viewModel.saveRequested.value = true
            withTimeout(5000) { event.await() }
        } as BloodPressureLogEvent.Saved
        assertEquals(LocalDate.of(2025, 12, 14), saved.date)
        assertEquals(
            setOf(Triple(150L, "120.0", "[mmHg]"), Triple(151L, "80.0", "[mmHg]"), Triple(152L, "64.0", "[bpm]")),
            stored().map { Triple(it.subTypeId, it.value, it.unit) }.toSet(),
        )
    }

    @Test
    fun aBloodSugarIsCheckedAndSavedInTheUnitChosenWithItsMealAndHypoTags() {
        signIn("sugar@example.org")
        val viewModel = bloodSugar()
        assertEquals(MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION, viewModel.series)
        viewModel.update { it.copy(value = "abc") }
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        viewModel.update { it.copy(value = "1000") }
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        viewModel.update { it.copy(value = "5.6", mealTag = MealTag.BeforeMeal, hypoglycemicFeeling = YesNo.Yes) }
        assertTrue(viewModel.state.value.data.isSaveEnabled)
        connection.value = false
        viewModel.update { it }
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        connection.value = true
        viewModel.update { it }

        runBlocking { viewModel.save() }
        val saved = runBlocking { withTimeout(5000) { viewModel.events.receive() } } as BloodSugarLogEvent.Saved
        val reading = stored().single()
        assertEquals("5.6" to "[mmol/l]", reading.value to reading.unit)
        assertEquals(listOf(Metadata("HBA1C_MEASUREMENT_CONTEXT", "BEFORE_MEAL"), Metadata("HBA1C_TAGS", "HYPO")), reading.metadata)
        assertEquals(listOf(reading.id), saved.measurements.map { it.id })
        assertEquals(listOf(MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId), tracked)
    }

    @Test
    fun symptomsAreSavedEachWithItsIntensityOrAllAsNoneWhenThereAreNone() {
        signIn("symptoms@example.org")
        val viewModel = symptoms()
        ScreenHost.waitFor { viewModel.state.value.data.symptoms.size == 5 }
        // Nothing ticked: nothing to save.
        assertFalse(viewModel.canSave())
        viewModel.pendingEntries = viewModel.pendingEntries.map { if (it.typeId == 160L) it.copy(isChecked = true, value = 6) else it }
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(symptoms = viewModel.pendingEntries))
        assertTrue(viewModel.canSave())
        connection.value = false
        assertFalse(viewModel.canSave())
        connection.value = true

        val created = runBlocking {
            val event = async { viewModel.saveEvents.receive() }
            viewModel.saveNewLogs()
            withTimeout(5000) { event.await() }
        } as SaveEvent.Create
        assertEquals(LocalDate.of(2025, 12, 14), created.date)
        assertEquals(
            mapOf(160L to "6", 161L to "0", 162L to "0", 163L to "0", 164L to "0"),
            stored().associate { it.subTypeId to it.value },
        )
        assertTrue(stored().all { it.unit == "[score]" })

        // "No symptoms" logs every symptom as none.
        val none = symptoms()
        ScreenHost.waitFor { none.state.value.data.symptoms.size == 5 }
        none.isDateUnset = true
        assertTrue(none.canSave())
        val values = runBlocking { none.buildNewLogs() }.map { it.value }
        assertEquals(List(5) { "0" }, values)
    }

    @Test
    fun aMoodNeedsARatingAndIsSavedWithItsFeelings() {
        signIn("mood@example.org")
        val viewModel = mood()
        viewModel.updateSaveEnabled()
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        viewModel.state.value = viewModel.state.value.copy(
            data = viewModel.state.value.data.copy(selectedMoodRating = MoodLevel.Good, selectedTags = listOf(MoodTag("sad"), MoodTag("tired"))),
        )
        viewModel.updateSaveEnabled()
        assertTrue(viewModel.state.value.data.isSaveEnabled)
        connection.value = false
        viewModel.updateSaveEnabled()
        assertFalse(viewModel.state.value.data.isSaveEnabled)
        connection.value = true
        viewModel.updateSaveEnabled()

        val added = runBlocking {
            val event = async(dispatcher) { viewModel.saveChannel.receive() }
            Thread.sleep(100)
            SaveMoodContinuation(viewModel).invoke()
            withTimeout(5000) { event.await() }
        } as MoodSaveEvent.Added
        val logged = stored().single()
        assertEquals("4" to "[score]", logged.value to logged.unit)
        assertEquals(listOf(Metadata("MOOD_CONTEXT", "sad;tired")), logged.metadata)
        assertEquals(listOf(logged.id), added.measurements.map { it.id })
        assertEquals(listOf(MeasurementSeries.MOOD.seriesId), tracked)
    }
}
