package com.garvavia.mealLog

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.mealLog.camera.MealLoggingCameraFragment
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * The camera route from the meal log's entry point lands on the camera; without the camera permission (no
 * camera opens under Robolectric) it shows its no-camera message, and its text-only way goes on to the
 * confirmation for a text log, with the camera behind it.
 */
@RunWith(RobolectricTestRunner::class)
class MealLogCameraTest : StandInTestBase() {
    private val context = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = context.generatedComponent() as AppModule

    @Test
    fun withoutTheCameraTextOnlyGoesOnToTheConfirmation() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"cam@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("cam@example.org", "secret")
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.MEAL_LOG.seriesId.toString())

        val intent = Intent(context, LogMealCameraActivity::class.java)
            .putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.HomeGoal)
            .setAction("openCamera")
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLoggingCameraFragment }
        val camera = host.childFragmentManager.primaryNavigationFragment as MealLoggingCameraFragment

        val textOnly = context.getString(R.string.text_only)
        val noCamera = context.getString(R.string.no_camera_permission_message)
        with(camera) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(noCamera) }
            nodes().filter { SemanticsActions.OnClick in it.config && textOnly in it.all().texts() }
                .minBy { it.all().size }
                .click()
        }

        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        val arguments = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        assertEquals(MealLogType.Text, arguments.getSerializable("type"))
        assertEquals(MealLogEntryRoute.HomeGoal, arguments.getSerializable("route"))
        assertEquals(null, arguments.getString("filePath"))
        assertEquals(R.id.mealLogCameraFragment, host.navController.previousBackStackEntry!!.destination.id)
    }
}
