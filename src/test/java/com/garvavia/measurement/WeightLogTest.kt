package com.garvavia.measurement

import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import java.text.DecimalFormatSymbols
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.Stones
import unnamed.WeightUnitPreference

/**
 * Under the real application, a weight logged from the add sheet: text that is no number shows its error and can't
 * be saved; in stones a weight is sent as its total in pounds, and the series counts as logged from then on; a third
 * party's weight opened from its home row is shown with its source and not edited.
 */
@RunWith(RobolectricTestRunner::class)
class WeightLogTest : MeasurementJourney() {
    @Test
    fun aWeightInStonesIsCheckedThenSentInPoundsAndTheSeriesCountsAsLogged() {
        val main = signUp("weightlog@example.org")
        WeightUnitPreference(graph.createDataStorage().storage).setDisplay(Stones)
        val log = main.logFromAddSheet(MeasurementSeries.WEIGHT).weightLog()
        log.type("primary_weight_input", "8o")
        until { app.getString(R.string.please_enter_valid_data) in log.laidOutTexts() }
        assertFalse(log.enabled("save_weight"))
        log.type("primary_weight_input", "12")
        log.type("secondary_weight_input", "3.5")
        until { log.enabled("save_weight") }
        log.node("save_weight").click()
        until { stored().isNotEmpty() }
        assertEquals(listOf("171.5" to "lb"), stored().map { it.value to it.unit })
        assertTrue(AppModule.provideMeasurementSyncRepository(graph).isSeriesLogged(MeasurementSeries.WEIGHT))
    }

    @Test
    fun aThirdPartysWeightIsShownWithItsSourceAndNotEdited() {
        val email = "fitbit.weight@example.org"
        signUp(email)
        keep(listOf(FitSession(ActivitySource.FITBIT, ZonedDateTime.now(), "[kg]", MeasurementSeries.WEIGHT.seriesId.toLong(), "80.456", 0, "fitbit-1", EmptyMetadata)))
        val log = signedInMainScreen(email).openHomeRow("80").weightLog()
        until { log.viewModel.state.value.data.isThirdParty }
        assertFalse(log.enabled("primary_weight_input"))
        assertEquals(app.getString(R.string.activity_item_via_fitbit), log.viewModel.state.value.data.thirdPartySource)
        // Two decimals at most, in the app's language.
        assertEquals("80" + DecimalFormatSymbols.getInstance().decimalSeparator + "46", log.field("primary_weight_input"))
    }
}
