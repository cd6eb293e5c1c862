package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsActions
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LogWeightFragment
import unnamed.MeasurementSeries

/**
 * Under the real application, weights logged from the add sheet (the first after the log's explanation; a weight
 * out of range shows its error) are the home's rows; a row opens its weight, whose edit updates it on the
 * stand-in (no second weight), and whose delete removes it.
 */
@RunWith(RobolectricTestRunner::class)
class WeightJourneyTest : MeasurementJourney() {
    private fun LogWeightFragment.save(weight: String) {
        type("primary_weight_input", weight)
        // The click is made only once save_weight is enabled, that is, once the typed weight has
        // been accepted.
        until { enabled("save_weight") }
        node("save_weight").click()
    }

    @Test
    fun weightsLoggedFromTheAddSheetAreEditedAndDeletedFromTheirRows() {
        val email = "weight.journey@example.org"
        val main = signUp(email)
        val first = main.logFromAddSheet(MeasurementSeries.WEIGHT).weightLog()
        first.type("primary_weight_input", "1000")
        // 1000 gets the out-of-bound error, and the same sheet then takes a valid weight.
        until { app.getString(R.string.enter_weight_screen_error_out_of_bound) in first.laidOutTexts() }
        first.save("82.4")
        until { stored().size == 1 }
        main.logFromAddSheet(MeasurementSeries.WEIGHT).weightLog().save("83")
        until { stored().size == 2 }

        // The row is picked by "82", which matches the 82.4 logged first.
        val edit = signedInMainScreen(email).openHomeRow("82").weightLog()
        // An opened weight starts with save off until its value changes.
        assertFalse(edit.enabled("save_weight"))
        edit.save("81.9")
        until { "81.9" in stored().map { it.value } }
        // The edit replaced 82.4 in place, so only two values remain.
        assertEquals(setOf("81.9", "83"), stored().map { it.value }.toSet())

        signedInMainScreen(email).openHomeRow("83").weightLog().delete()
        until { stored().size == 1 }
        assertEquals(listOf("81.9"), stored().map { it.value })
    }

    @Test
    fun theExplanationsCloseLeavesTheLog() {
        val log = signUp("weight.close@example.org").logFromAddSheet(MeasurementSeries.WEIGHT)
        until { log.shown() is LogExplanationFragment && log.shown().laidOutTexts().isNotEmpty() }
        // The close control is the clickable node with no text under it.
        log.shown().nodes().first { SemanticsActions.OnClick in it.config && it.all().texts().isEmpty() }.click()
        // Closing the explanation finishes the whole log activity.
        until { log.isFinishing }
    }
}
