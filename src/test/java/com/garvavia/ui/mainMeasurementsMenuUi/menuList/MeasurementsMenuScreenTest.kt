package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.MeasurementSeries

/**
 * Under the real application, the add-measurement list (main_navigation's measurementsMenuListFragment) shows
 * its title and each series by name; a tapped row opens that series' log, and the close icon leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementsMenuScreenTest : StandInTestBase() {
    @Test
    fun aRowNamesItsSeriesATapOpensItsLogAndCloseLeaves() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"menu@example.org","password":"secret","firstName":"Pat"}""")
        val activity = signedInMainScreen("menu@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.measurementsMenuListFragment)
        ShadowLooper.idleMainLooper()
        val list = activity.shownScreen() as MeasurementsListFragment
        val weight = list.getString(R.string.weight_main_screen_title)
        until { weight in list.laidOutTexts() }
        assertEquals(true, list.getString(R.string.all_measurements) in list.laidOutTexts())

        list.nodes().first { SemanticsActions.OnClick in it.config && weight in it.all().texts() }.click()
        // The log the main screen opens (passing over the notification permission's request).
        var log: Intent? = null
        awaitUntil(30_000) {
            log = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == MeasurementActivity::class.java.name } ?: log
            log != null
        }
        assertEquals(MeasurementSeries.WEIGHT.seriesId, log!!.getIntExtra("seriesId", -1))

        list.nodes().first { SemanticsActions.OnClick in it.config && it.all().texts().isEmpty() }.click()
        until { navController.currentDestination?.id != R.id.measurementsMenuListFragment }
    }
}
