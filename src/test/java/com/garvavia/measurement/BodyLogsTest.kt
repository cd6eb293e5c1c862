/*
 * Each test signs up through MeasurementJourney, opens a series' log with logFromAddSheet, and
 * fills it in by tagged nodes, typed text, or by writing the view model's state directly.
 * Connectivity is toggled with goOffline and goOnline to see saving blocked offline. Then it saves
 * and checks measurement.ended() for the series and today's date, and stored() for what was kept.
 * The symptoms edit test reopens the saved entry from its home row with signedInMainScreen and
 * checks the view model loaded for it.
 */
package com.garvavia.measurement

import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BloodSugarLogFragment
import unnamed.MeasurementSeries
import unnamed.Metadata
import unnamed.MoodLevel
import unnamed.MoodLogFragment
import unnamed.MoodTag
import unnamed.SymptomsLogFragment

/**
 * Under the real application, a blood sugar, symptoms and a mood logged from the add sheet: each screen's own input
 * checks, and that what is saved reaches the stand-in with its series' subtypes, unit and metadata and ends on its
 * day (a blood pressure's checks and save: BloodPressureJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
class BodyLogsTest : MeasurementJourney() {
    /**
     * Waits until the text is laid out, then clicks the first semantics node that has a click
     * action and holds that text somewhere in its subtree. first throws if no such node exists.
     */
    private fun Fragment.tap(text: String) {
        until { text in laidOutTexts() }
        nodes().first { SemanticsActions.OnClick in it.config && text in it.all().texts() }.click()
    }

    /**
     * The de qualifier gives a German locale, where the decimal separator is a comma. So "5,6" is
     * typed, kept as "5.6", and shown again as "5,6" in the timeline.
     */
    @Test
    @Config(qualifiers = "de")
    fun aBloodSugarIsCheckedAndSavedInTheUnitChosenWithItsMealAndHypoTags() {
        val series = MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION
        val measurement = signUp("sugar@example.org", """{"dietRequirementsSubmitted":true}""").logFromAddSheet(series)
        val log = measurement.shown() as BloodSugarLogFragment
        assertEquals(series, log.viewModel.series)
        // Both a non-number and the out-of-range 1000 must leave save disabled; the assertion
        // message names the input that failed.
        for (text in listOf("abc", "1000")) {
            log.type("blood_sugar_input", text)
            assertFalse(text, log.enabled("log_save"))
        }
        log.type("blood_sugar_input", "5,6")
        log.node("groupBloodSugarTime_before_meal").click()
        log.node("groupBloodSugarHypoglycemicFeeling_yes").click()
        until { log.enabled("log_save") }
        // The same value is typed again after each connectivity switch, and the save button's
        // state is awaited to follow the switch.
        goOffline(measurement)
        log.type("blood_sugar_input", "5,6")
        until { !log.enabled("log_save") }
        goOnline(measurement)
        log.type("blood_sugar_input", "5,6")
        until { log.enabled("log_save") }
        log.node("log_save").click()
        assertEquals(series to LocalDate.now(), measurement.ended())
        val reading = stored().single()
        assertEquals("5.6" to "[mmol/l]", reading.value to reading.unit)
        // Meal context and the hypo tag are each one Metadata entry, in this order.
        assertEquals(listOf(Metadata("HBA1C_MEASUREMENT_CONTEXT", "BEFORE_MEAL"), Metadata("HBA1C_TAGS", "HYPO")), reading.metadata)
        // Kept as 5.6, shown as typed in the graph's timeline.
        val timeline = signedInMainScreen("sugar@example.org", BottomMenuSelection.Progress).graphOf(series).timeline() as ListView
        // The first row is made straight from the adapter, since only its value text is read.
        assertEquals("5,6", timeline.adapter.getView(0, null, timeline).findViewById<TextView>(R.id.blood_sugar_value)!!.text.toString())
    }

    @Test
    fun symptomsAreSavedEachWithItsIntensityOrAllAsNoneWhenThereAreNone() {
        val main = signUp("symptoms@example.org")
        val measurement = main.logFromAddSheet(MeasurementSeries.SYMPTOMS)
        val log = measurement.shown() as SymptomsLogFragment
        val viewModel = log.viewModel
        // The screen lists five symptoms once loaded; nothing is changed before then.
        until { viewModel.state.value.data.symptoms.size == 5 }
        // Nothing ticked: nothing to save.
        assertFalse(log.enabled("log_save"))
        // Symptom 160 is ticked with intensity 6 in pendingEntries, and the same list is pushed
        // into the state so screen and view model agree; canSave is then read from the view model
        // directly.
        viewModel.pendingEntries = viewModel.pendingEntries.map { if (it.typeId == 160L) it.copy(isChecked = true, value = 6) else it }
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(symptoms = viewModel.pendingEntries))
        assertTrue(viewModel.canSave())
        goOffline(measurement)
        assertFalse(viewModel.canSave())
        goOnline(measurement)
        until { log.enabled("log_save") }
        log.node("log_save").click()
        assertEquals(MeasurementSeries.SYMPTOMS to LocalDate.now(), measurement.ended())
        // Every symptom is saved, the unticked ones as "0".
        assertEquals(mapOf(160L to "6", 161L to "0", 162L to "0", 163L to "0", 164L to "0"), stored().associate { it.subTypeId to it.value })
        assertTrue(stored().all { it.unit == "[score]" })

        // "No symptoms" logs every symptom as none.
        val none = main.logFromAddSheet(MeasurementSeries.SYMPTOMS)
        (none.shown() as SymptomsLogFragment).run {
            tap(getString(R.string.symptoms_log_no_symptoms))
            until { enabled("log_save") }
            node("log_save").click()
        }
        none.ended()
        // The filter keeps all ten rows, the first save's 6 and four zeros plus the second save's
        // five zeros. Dropping five leaves the "no symptoms" save, provided stored() lists
        // readings in save order.
        assertEquals(List(5) { "0" }, stored().filter { it.subTypeId == 160L || it.value == "0" }.drop(5).map { it.value })
    }

    @Test
    fun aSymptomsEntryOpenedFromItsRowKeepsItsLoggedTimeAndHasNothingToSaveUnchanged() {
        val main = signUp("symptoms.edit@example.org")
        val measurement = main.logFromAddSheet(MeasurementSeries.SYMPTOMS)
        (measurement.shown() as SymptomsLogFragment).run {
            until { viewModel.state.value.data.symptoms.size == 5 }
            // Ticks symptom 160 by tapping its label.
            tap(viewModel.state.value.data.symptoms.first { it.typeId == 160L }.label)
            until { enabled("log_save") }
            node("log_save").click()
        }
        measurement.ended()
        // The entry's home row is found by the symptoms label text.
        val edit = signedInMainScreen("symptoms.edit@example.org").openHomeRow(app.getString(R.string.symptoms)).shown() as SymptomsLogFragment
        until { edit.viewModel.state.value.data.symptoms.size == 5 }
        // The reopened entry's selected date is the first existing log's reference date, compared
        // in epoch milliseconds.
        assertEquals(edit.viewModel.existingLogs!!.first().referenceDate.time, edit.viewModel.selectedDate.toInstant().toEpochMilli())
        // Nothing has changed since loading, so there is nothing to save.
        assertFalse(edit.viewModel.canSave())
    }

    @Test
    fun aMoodNeedsARatingAndIsSavedWithItsFeelings() {
        val measurement = signUp("mood@example.org").logFromAddSheet(MeasurementSeries.MOOD)
        val log = measurement.shown() as MoodLogFragment
        until { log.laidOutTexts().isNotEmpty() }
        assertFalse(log.enabled("log_save"))
        log.tap(log.getString(MoodLevel.Good.stringResId))
        // Tags are written straight into activityViewModel's state. updateSaveEnabled is called
        // after the tag change and after each connectivity switch, and the button is awaited to
        // match.
        val viewModel = log.activityViewModel
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(selectedTags = listOf(MoodTag("sad"), MoodTag("tired"))))
        viewModel.updateSaveEnabled()
        until { log.enabled("log_save") }
        goOffline(measurement)
        viewModel.updateSaveEnabled()
        until { !log.enabled("log_save") }
        goOnline(measurement)
        viewModel.updateSaveEnabled()
        until { log.enabled("log_save") }
        log.node("log_save").click()
        assertEquals(MeasurementSeries.MOOD to LocalDate.now(), measurement.ended())
        val logged = stored().single()
        // The Good rating is kept as score "4", and both tags are joined with ";" into one
        // MOOD_CONTEXT entry.
        assertEquals("4" to "[score]", logged.value to logged.unit)
        assertEquals(listOf(Metadata("MOOD_CONTEXT", "sad;tired")), logged.metadata)
    }
}
