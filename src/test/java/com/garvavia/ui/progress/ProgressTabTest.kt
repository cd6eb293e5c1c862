package com.garvavia.ui.progress

import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * Under the real application, a signed-in patient's progress tab shows the motto's example text and, per series,
 * how many measurements the stand-in keeps; a series' row opens MeasurementActivity for that series.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressTabTest : StandInTestBase() {
    private fun session(series: MeasurementSeries, value: String, at: String, unit: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), unit, series.seriesId.toLong(), value, 0, "", EmptyMetadata)

    @Test
    fun theTabCountsEachSeriesMeasurementsAndARowOpensItsSeries() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = context.generatedComponent() as AppModule
        standIn.call("POST", "/stand-in/accounts", """{"email":"progress@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("progress@example.org", "secret")
        runBlocking {
            AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(listOf(
                session(MeasurementSeries.WEIGHT, "84.5", "2026-12-01T07:30:00Z", "kg"),
                session(MeasurementSeries.WEIGHT, "82", "2026-12-08T07:30:00Z", "kg"),
                session(MeasurementSeries.WAIST_CIRCUMFERENCE, "96", "2026-12-08T07:30:00Z", "cm"),
            ))
        }

        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Progress as Parcelable)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.progressFragment, navController.currentDestination!!.id)
        val tab = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as ProgressFragment

        val weightRow = context.getString(R.string.weight_main_screen_title) + ": 2"
        tab.apply {
            waitFor { laidOutTexts().containsAll(listOf(context.getString(R.string.progress_screen_user_motivation_example), weightRow, context.getString(R.string.measurement_menu_waist) + ": 1")) }
        }

        tab.nodes().first { it.config.contains(SemanticsActions.OnClick) && weightRow in it.all().texts() }.click()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
    }
}
