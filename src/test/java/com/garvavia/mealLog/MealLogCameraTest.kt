/*
 * Runs the real application under Robolectric. openCamera signs a new patient in, records the
 * meal-log series as logged, and has the main container's view model open the meal-log menu item,
 * which starts LogMealCameraActivity. It then builds that activity from the started intent and
 * waits until its nav host shows MealLoggingCameraFragment. The tests act on the camera's Compose
 * semantics nodes through ScreenHost helpers: one taps the shutter, then the text-only button, and
 * follows navigation to the confirmation; the other compares the laid-out bounds of the text-only
 * button and its label.
 */
package com.garvavia.mealLog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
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
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppModule
import unnamed.CustomSnackbar
import unnamed.MeasurementSeries
import unnamed.SeriesType

/**
 * The meal log of the main screen's add sheet opens the camera; without the camera permission (no camera opens under
 * Robolectric) it shows its no-camera message, a shot that fails (no camera bound) tells so, and its text-only way goes
 * on to the confirmation for a text log, with the camera behind it.
 */
@RunWith(RobolectricTestRunner::class)
class MealLogCameraTest : StandInTestBase() {
    private val context = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * The application's generated component, cast to AppModule to reach the same data storage the
     * running app uses.
     */
    private val graph = context.generatedComponent() as AppModule

    /** The camera of the main screen's add sheet, for a new patient of [email]: its host and its screen. */
    private fun openCamera(email: String): Pair<NavHostFragment, MealLoggingCameraFragment> {
        SignedInPatient(standIn, email)
        // Written before the main screen is built, so the screen starts with the meal-log series
        // recorded as logged.
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.MEAL_LOG.seriesId.toString())
        val main = signedInMainScreen(email)
        ViewModelProvider(main)[MainContainerViewModel::class.java]
            .openListItem(MeasurementSeries.getMenuItems().first { it.series == SeriesType.MEAL_LOG }, true)
        // Runs pending main-looper work, so the camera activity's start is recorded before
        // nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity is the intent the main screen started; setup() takes the activity
        // through create, start and resume.
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // The nav host's start destination attaches after setup returns, so the cast in the return
        // is only valid after this wait.
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLoggingCameraFragment }
        return host to host.childFragmentManager.primaryNavigationFragment as MealLoggingCameraFragment
    }

    @Test
    fun withoutTheCameraAShotFailsAndTextOnlyGoesOnToTheConfirmation() {
        val (host, camera) = openCamera("cam@example.org")

        val noCamera = context.getString(R.string.no_camera_permission_message)
        val failed = context.getString(R.string.toast_picture_saving_fail)
        val textOnly = context.getString(R.string.text_only)
        with(camera) {
            // laidOutTexts can throw while the Compose tree isn't laid out yet; runCatching counts
            // that as no texts, so waitFor keeps polling until the no-camera message shows.
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(noCamera) }
            // The shutter is found by a content description containing "shutter", and the first
            // clickable node in its subtree is tapped, because the described node itself need not
            // carry the click action.
            nodes().first { "shutter" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
                .all().first { SemanticsActions.OnClick in it.config }.click()
            // The failure shows as a CustomSnackbar through the toast shadow, and its body text
            // must equal the saving-failed string.
            waitFor { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() == failed }
            nodes().filter { SemanticsActions.OnClick in it.config && textOnly in it.all().texts() }
                .minBy { it.all().size }
                .click()
        }

        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        val arguments = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        // A text-only entry carries MealLogType.Text and no file path, since no picture was taken.
        assertEquals(MealLogType.Text, arguments.getSerializable("type"))
        assertEquals(null, arguments.getString("filePath"))
        // The camera stays on the back stack below the confirmation, so going back returns to it.
        assertEquals(R.id.mealLogCameraFragment, host.navController.previousBackStackEntry!!.destination.id)
    }

    /** The text-only button draws its icon before its label, so the label sits right of the button's middle. */
    @Test
    fun theTextOnlyButtonShowsItsIconBeforeItsLabel() {
        val (_, camera) = openCamera("cam.icon@example.org")
        val textOnly = context.getString(R.string.text_only)
        with(camera) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(textOnly) }
            val button = nodes().filter { SemanticsActions.OnClick in it.config && textOnly in it.all().texts() }.minBy { it.all().size }
            // The label is the descendant whose own texts include the label. Its bounds are in
            // root coordinates, like the button's, so the two centres can be compared directly.
            val label = button.all().first { textOnly in listOf(it).texts() }.boundsInRoot
            // If the label's centre is more than 5 px right of the button's centre, the test
            // passes. For example, a button centred at x = 100 with its label centred at 112
            // passes.
            assertTrue(label.center.x - button.boundsInRoot.center.x > 5f)
        }
    }
}
