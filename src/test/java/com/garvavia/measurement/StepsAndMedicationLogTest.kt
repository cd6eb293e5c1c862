package com.garvavia.measurement

import com.garvavia.settings.ScreenHost.click
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.MedicationLogFragment
import unnamed.MeasurementSeries
import unnamed.StepsLogFragment

/**
 * Under the real application, steps and a Wegovy or Saxenda dose logged from the add sheet: what may be saved
 * (online, a number of steps, an opened entry changed), that what is saved reaches
 * the stand-in and ends on its day, each medication with its own doses, and that the next dose log starts at the last.
 */
@RunWith(RobolectricTestRunner::class)
class StepsAndMedicationLogTest : MeasurementJourney() {
    @Test
    fun stepsAreSavedOnlyOnlineAsANumberAndOpenedAreSavableOnceChanged() {
        val email = "steps@example.org"
        val measurement = signUp(email).logFromAddSheet(MeasurementSeries.STEPS)
        val log = measurement.shown() as StepsLogFragment
        // An empty input and a non-numeric one both leave save disabled. The input is passed as
        // the assertion message, so a failure names it.
        for (text in listOf("", "12a")) {
            log.type("steps_input", text)
            assertFalse(text, log.enabled("save_steps"))
        }
        // While offline, even a valid number must not enable save.
        goOffline(measurement)
        log.type("steps_input", "8300")
        assertFalse(log.enabled("save_steps"))
        goOnline(measurement)
        log.type("steps_input", "8400")
        // Enabling may follow the connectivity change asynchronously, so the test waits instead of
        // asserting at once.
        until { log.enabled("save_steps") }
        log.node("save_steps").click()
        assertEquals(MeasurementSeries.STEPS to LocalDate.now(), measurement.ended())
        assertEquals(listOf("8400" to "[steps]"), stored().map { it.value to it.unit })
        assertTrue(AppModule.provideMeasurementSyncRepository(graph).isSeriesLogged(MeasurementSeries.STEPS))

        // Retyping the opened value leaves save disabled; only a different number enables it.
        val opened = signedInMainScreen(email).openHomeRow("8400").shown() as StepsLogFragment
        opened.type("steps_input", "8400")
        assertFalse(opened.enabled("save_steps"))
        opened.type("steps_input", "8600")
        until { opened.enabled("save_steps") }
    }

    /**
     * Waits until the view model holds the chosen index as well as the enabled button. Clicking
     * earlier could save the dose that was selected before.
     */
    private fun MedicationLogFragment.save(dose: Int) {
        node("dose_$dose").click()
        until { viewModel.state.value.data.selectedValueIndex == dose && enabled("save_dose") }
        node("save_dose").click()
    }

    @Test
    fun eachDoseIsSavedOnlyOnlineAndTheNextLogStartsAtItsLastAndAnOpenedOneIsSentAsAnEdit() {
        val email = "wegovy@example.org"
        // The two enabled functionalities make the Wegovy and Saxenda series available to this
        // account.
        val main = signUp(email, """{"enabledFunctionalities":[{"name":"GLP1_TRACKING"},{"name":"SAXENDA"}]}""")
        val wegovy = main.logFromAddSheet(MeasurementSeries.WEGOVY)
        val log = wegovy.shown() as MedicationLogFragment
        assertEquals(0, log.viewModel.state.value.data.selectedValueIndex)
        log.node("dose_3").click()
        until { log.enabled("save_dose") }
        goOffline(wegovy)
        // Going offline must disable save and also show the offline banner, and both are awaited.
        until { !log.enabled("save_dose") && log.viewModel.state.value.data.isOfflineBannerShown }
        goOnline(wegovy)
        log.save(3)
        assertEquals(MeasurementSeries.WEGOVY to LocalDate.now(), wegovy.ended())
        // The test expects Wegovy dose index 3 to be stored as "1.7" in [mg].
        assertEquals(listOf("1.7" to "[mg]"), stored().map { it.value to it.unit })

        val saxenda = main.logFromAddSheet(MeasurementSeries.SAXENDA)
        (saxenda.shown() as MedicationLogFragment).save(1)
        assertEquals(MeasurementSeries.SAXENDA to LocalDate.now(), saxenda.ended())
        // Saxenda dose index 1 is expected as "1.2". A set is used because the stored order is not
        // relied on.
        assertEquals(setOf("1.7", "1.2"), stored().map { it.value }.toSet())
        val next = main.logFromAddSheet(MeasurementSeries.WEGOVY).shown() as MedicationLogFragment
        // The Saxenda save in between does not move Wegovy's starting dose from its last value,
        // index 3.
        assertEquals(3, next.viewModel.state.value.data.selectedValueIndex)

        val id = stored().single { it.value == "1.7" }.id
        val opened = signedInMainScreen(email).openHomeRow("1.7").shown() as MedicationLogFragment
        // The opened entry's dose is loaded asynchronously, so the test waits for index 3 before
        // checking that unchanged is not savable.
        until { opened.viewModel.state.value.data.selectedValueIndex == 3 }
        assertFalse(opened.enabled("save_dose"))
        opened.save(4)
        until { "2.4" in stored().map { it.value } }
        // Exactly one entry carries the old id, and it now holds "2.4": the edit replaced the
        // value rather than adding an entry.
        assertEquals(setOf(Triple(id, "2.4", "[mg]")), stored().filter { it.id == id }.map { Triple(it.id, it.value, it.unit) }.toSet())
    }
}
