package com.garvavia.measurement

import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FluidsLogFragment
import unnamed.MeasurementSeries
import unnamed.Metadata
import unnamed.SingleDayFragment

/**
 * Under the real application, a waist circumference and a drink logged from the add sheet: what may be saved (online,
 * a value typed, a volume above zero), that what is saved reaches the stand-in and ends on its day, and that an entry
 * opened from its home row is saved again only once changed (a waist's edit through the activity's view model).
 */
@RunWith(RobolectricTestRunner::class)
class WaistAndFluidsLogTest : MeasurementJourney() {
    /** The volume's button tagged [button] tapped [times], each new volume shown before the next tap. */
    private fun FluidsLogFragment.step(button: String, times: Int) = repeat(times) {
        // The volume text is captured before the tap so that the wait below can see it change.
        // Without this, the next tap could land before the screen recomposes.
        val shown = node("volume").all().texts()
        node(button).click()
        until { node("volume").all().texts() != shown }
    }

    @Test
    fun aWaistIsSavedOnlyOnlineWithAValueTypedAndEditedFromItsRow() {
        val email = "waist@example.org"
        val measurement = signUp(email).logFromAddSheet(MeasurementSeries.WAIST_CIRCUMFERENCE)
        val log = measurement.shown() as SingleDayFragment
        assertFalse(log.enabled("save_waist"))
        goOffline(measurement)
        // The value is typed with a comma decimal separator. It is stored as "84.5", with a point.
        log.type("waist_input", "84,5")
        assertFalse(log.enabled("save_waist"))
        goOnline(measurement)
        // Input made only of spaces must not enable save.
        log.type("waist_input", "  ")
        assertFalse(log.enabled("save_waist"))
        log.type("waist_input", "84,5")
        until { log.enabled("save_waist") }
        log.node("save_waist").click()
        assertEquals(MeasurementSeries.WAIST_CIRCUMFERENCE to LocalDate.now(), measurement.ended())
        assertEquals(listOf("84.5" to "[cm]"), stored().map { it.value to it.unit })

        val id = stored().single().id
        val opened = signedInMainScreen(email).openHomeRow("84").shown() as SingleDayFragment
        // The value opened, unchanged, can't be saved.
        until { opened.field("waist_input").isNotEmpty() }
        assertFalse(opened.enabled("save_waist"))
        opened.type("waist_input", "88")
        until { opened.enabled("save_waist") }
        opened.node("save_waist").click()
        // The edit is stored as "88.0", with one decimal.
        until { stored().map { it.value } == listOf("88.0") }
        assertEquals(LocalDate.now(), opened.activityViewModel.selectedDate)
        assertEquals(listOf(id), stored().map { it.id })
    }

    @Test
    fun aWaistMistypedIsNotSavedAndCanBeSavedAgain() {
        val log = signUp("typo@example.org").logFromAddSheet(MeasurementSeries.WAIST_CIRCUMFERENCE).shown() as SingleDayFragment
        // A doubled separator still enables save.
        log.type("waist_input", "84,,5")
        until { log.enabled("save_waist") }
        log.node("save_waist").click()
        awaitUntil(5_000) { stored().isNotEmpty() }
        assertEquals(emptyList<String>(), stored().map { it.value })
        // After the failed save, the log must be savable again.
        until { log.enabled("save_waist") }
    }

    @Test
    fun aDrinkNeedsAVolumeIsSavedWithItsTagsAndOpenedUnchangedIsNotSavedAgain() {
        val email = "fluids@example.org"
        val measurement = signUp(email).logFromAddSheet(MeasurementSeries.FLUIDS)
        val log = measurement.shown() as FluidsLogFragment
        // After four steps down, save is disabled. After five steps up, it is enabled, and the
        // test expects 250 ml to be stored.
        log.step("volume_down", 4)
        assertFalse(log.enabled("save_fluids"))
        log.step("volume_up", 5)
        until { log.enabled("save_fluids") }
        // Offline, a tag change disables save. Back online, tapping another tag enables it again.
        goOffline(measurement)
        log.node("tag_water").click()
        until { !log.enabled("save_fluids") }
        goOnline(measurement)
        log.node("tag_sugar").click()
        until { log.enabled("save_fluids") }
        log.node("save_fluids").click()
        assertEquals(MeasurementSeries.FLUIDS to LocalDate.now(), measurement.ended())
        val stored = stored().single()
        assertEquals("250" to "[ml]", stored.value to stored.unit)
        // Both tags are kept in tap order, joined by ";", as one metadata entry.
        assertEquals(listOf(Metadata("FLUID_CONSUMPTION_TAGS", "water;sugar")), stored.metadata)

        val opened = signedInMainScreen(email).openHomeRow("250").shown() as FluidsLogFragment
        // The opened volume loads asynchronously. The test waits for 250 before checking that the
        // unchanged entry is not savable, and a tag tap then counts as a change.
        until { opened.viewModel.state.value.data.value == 250 }
        assertFalse(opened.enabled("save_fluids"))
        opened.node("tag_water").click()
        until { opened.enabled("save_fluids") }
    }
}
