package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.measurement.MeasurementJourney
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MeasurementSeries
import unnamed.PreferenceKey

/**
 * Under the real application, the add sheet shows the first five series of the kept order (Saxenda only with its
 * feature) and last the entry that opens the add-measurement list (main_navigation's measurementsMenuListFragment);
 * there a tapped row opens that series' log, and the close icon leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementsMenuScreenTest : MeasurementJourney() {
    @Test
    fun theSheetShowsTheKeptFiveAndOpensTheListWhereARowOpensItsLogAndCloseLeaves() {
        val main = signUp("menu@example.org", """{"enabledFunctionalities":[{"name":"SAXENDA"}]}""")
        // Wegovy first in the kept order, but without its feature.
        graph.dataStorageProvider.get().putString(PreferenceKey.PREFERRED_MEASUREMENTS.key, "112,98,9,13,46,41")
        val sheet = main.addSheet()
        assertEquals(listOf(MeasurementSeries.SAXENDA, MeasurementSeries.BLOOD_PRESSURE, MeasurementSeries.WEIGHT,
            MeasurementSeries.MEAL_LOG, MeasurementSeries.DURATION), sheet.dropLast(1).map { it.series })

        val list = main.listFromSheet(sheet)
        until { list.getString(R.string.all_measurements) in list.laidOutTexts() }
        list.tapRow(MeasurementSeries.WEIGHT)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, main.startedMeasurement().intent.getIntExtra("seriesId", -1))

        val navController = Navigation.findNavController(main, R.id.nav_host_fragment)
        list.nodes().first { SemanticsActions.OnClick in it.config && it.all().texts().isEmpty() }.click()
        until { navController.currentDestination?.id != R.id.measurementsMenuListFragment }
    }
}
