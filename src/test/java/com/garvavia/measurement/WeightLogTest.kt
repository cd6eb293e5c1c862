package com.garvavia.measurement

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.UpdateMeasurement3
import unnamed.BodyMetricsSource
import unnamed.EnterWeightViewModel
import unnamed.Kilograms
import unnamed.MeasurementFormatter
import unnamed.MeasurementSeries
import unnamed.NavigationEvent24
import unnamed.NumberFormatter
import unnamed.SaveWeightLogCoroutine
import unnamed.Stones
import unnamed.TextDisplayBase
import unnamed.ThirdPartySourceMapper
import unnamed.TimberLogger

/**
 * Logging a weight through the weight log's view model, on the graph's repository against the
 * stand-in: the input is checked as it is typed (a number out of 0-1000 shows its error, text that
 * is no number can't be saved), a saved weight is stored in the unit chosen (stones as their total in pounds), answered
 * to the screen, and the series counts as logged from then on.
 */
@RunWith(RobolectricTestRunner::class)
class WeightLogTest : LogTestGraph(startsOnline = false) {
    private val preferences = graph.createDataStorage()

    private fun viewModel(unit: TextDisplayBase, vararg arguments: Pair<String, Any>): EnterWeightViewModel {
        val units = object : BodyMetricsSource { override val preferredUnit = unit }
        return EnterWeightViewModel(
            arguments(*arguments), TimberLogger(), dispatcher,
            online, graph.createDateFormatter(), analytics, ThirdPartySourceMapper(ApplicationProvider.getApplicationContext()),
            MeasurementFormatter(units, NumberFormatter(), TimberLogger()), units, preferences, NumberFormatter(), repository,
        ).made().also { it.comesOnline() }
    }

    /** The screen shows that it is offline until the connection comes; then it may save. */
    private fun EnterWeightViewModel.comesOnline() = runBlocking {
        withTimeout(5000) { state.first { it.data.isOfflineBannerShown } }
        connection.value = true
        withTimeout(5000) { state.first { !it.data.isOfflineBannerShown && it.data.isDeleteEnabled } }
    }

    private fun EnterWeightViewModel.type(main: String, secondary: String = "") {
        state.update { it.copy(data = it.data.copy(mainValue = main, secondaryValue = secondary)) }
    }

    private fun EnterWeightViewModel.savable(expected: Boolean) = runBlocking {
        withTimeout(5000) { saveFlag.first { it == expected } }
    }

    /** Whether the main field comes to show [error] once the input typed is checked. */
    private fun EnterWeightViewModel.shows(error: Int): Boolean = runBlocking {
        withTimeoutOrNull(5000) { state.first { it.data.primaryInputErrorShown && it.data.primaryInputErrorText == error } } != null
    }

    private fun EnterWeightViewModel.save(): NavigationEvent24.Saved = runBlocking {
        val event = async { eventChannel.receive() }
        viewModelScope.async(dispatcher) { SaveWeightLogCoroutine(this@save).invoke(this) }.await()
        withTimeout(5000) { event.await() } as NavigationEvent24.Saved
    }

    @Test
    fun aWeightTypedIsCheckedThenSavedAndTheSeriesCountsAsLogged() {
        signIn("weightlog@example.org")
        val viewModel = viewModel(Kilograms)
        assertFalse(repository.isSeriesLogged(MeasurementSeries.WEIGHT))

        // A number out of the field's range is shown as such (the backend's checks judge it);
        // text that is no number can't be saved.
        viewModel.type("1000")
        assertTrue(viewModel.shows(R.string.enter_weight_screen_error_out_of_bound))
        viewModel.type("8o")
        assertTrue(viewModel.shows(R.string.please_enter_valid_data))
        viewModel.savable(false)

        viewModel.type("82.45")
        viewModel.savable(true)
        assertFalse(viewModel.state.value.data.primaryInputErrorShown)
        val saved = viewModel.save()

        assertEquals(listOf("82.45" to "[kg]"), saved.measurements.map { it.value to it.unit })
        val stored = runBlocking { repository.getAllMeasurements() }
        assertEquals(listOf("82.45"), stored.map { it.value })
        assertTrue(repository.isSeriesLogged(MeasurementSeries.WEIGHT))
        assertEquals(listOf(MeasurementSeries.WEIGHT.seriesId), tracked)
    }

    @Test
    fun stonesAreSentAsTheirTotalInPounds() {
        signIn("stones@example.org")
        val viewModel = viewModel(Stones)
        viewModel.type("12", "3.5")
        viewModel.savable(true)
        assertEquals(listOf("171.5" to "[lb]"), viewModel.save().measurements.map { it.value to it.unit })
    }

    @Test
    fun aThirdPartysWeightIsShownWithItsSourceAndNotEdited() {
        val fitbit = UpdateMeasurement3(id = 7, valueStr = "80.456", seriesId = MeasurementSeries.WEIGHT.seriesId, source = ActivitySource.FITBIT)
        val data = viewModel(Kilograms, "thirdPartySeriesMeasurementEntryForDelete" to fitbit, "thirdPartyMeasurementSource" to "FITBIT")
            .state.value.data
        assertTrue(data.isThirdParty)
        assertFalse(data.isInputEnabled)
        assertEquals(ApplicationProvider.getApplicationContext<MyApplication>().getString(R.string.activity_item_via_fitbit), data.thirdPartySource)
        // Two decimals at most, in the app's language.
        assertEquals("80" + java.text.DecimalFormatSymbols.getInstance(java.util.Locale.getDefault()).decimalSeparator + "46", data.mainValue)
    }
}
