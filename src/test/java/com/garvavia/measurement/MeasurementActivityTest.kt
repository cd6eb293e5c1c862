package com.garvavia.measurement

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import com.garvavia.ui.seriesMeasurementUI.SeriesMeasurementViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import unnamed.AppModule
import unnamed.InformationBottomSheetData
import unnamed.MeasurementAlert
import unnamed.ResultObserver
import unnamed.LogWeightFragment
import unnamed.MeasurementSeries
import unnamed.SessionPreferences
import unnamed.WeightGraphFragment

/**
 * Under the real application, the weight series opened as the program opens it (ProgressNavigationCollector:
 * its "seriesId"; the shortcuts and reminders: with "startLogger"): the graph screen, the log screen, and for a
 * series never logged the log explanation first, whose continue leads to the log.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementActivityTest : StandInTestBase() {
    /**
     * A getter, so each access re-reads the application's generated component and casts it to
     * AppModule to reach its providers; the cast throws ClassCastException if the component is of
     * another type.
     */
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    }

    /**
     * The startLogger extra is added only when true, so the false case leaves it absent rather
     * than false; setup() drives the activity through its creation and resume before returning it.
     */
    private fun open(startLogger: Boolean): MeasurementActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.WEIGHT.seriesId)
        if (startLogger) intent.putExtra("startLogger", true)
        return Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
    }

    /**
     * Null while the main frame holds no fragment, which the is-checks below treat as not
     * matching.
     */
    private fun MeasurementActivity.shown() = supportFragmentManager.findFragmentById(R.id.activity_mainFrame)

    @Test
    fun theWeightSeriesOpensOnItsGraph() {
        signIn("graph-screen@example.org")
        val activity = open(startLogger = false)
        // Waits until the graph fragment is in the frame; the toolbar title is then checked
        // against the weight screen title.
        awaitUntil { activity.shown() is WeightGraphFragment }
        assertTrue(activity.shown() is WeightGraphFragment)
        assertEquals(activity.getString(R.string.weight_main_screen_title), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
    }

    @Test
    fun aLoggedWeightSeriesStartsItsLog() {
        signIn("log-screen@example.org")
        // Marks the weight series as logged before opening, which is the difference from the next
        // test, where the same startLogger intent is expected to show the explanation instead.
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.WEIGHT.seriesMeasurementsString)
        val activity = open(startLogger = true)
        awaitUntil { activity.shown() is LogWeightFragment }
        assertTrue(activity.shown() is LogWeightFragment)
    }

    @Test
    fun aWeightSeriesNeverLoggedExplainsTheLogFirst() {
        signIn("explanation@example.org")
        val activity = open(startLogger = true)
        awaitUntil { activity.shown() is LogExplanationFragment }
        val explanation = activity.shown() as LogExplanationFragment
        // getInt returns 0 when the argument is missing, so this also checks the explanation was
        // given the series id.
        assertEquals(MeasurementSeries.WEIGHT.seriesId, explanation.requireArguments().getInt("seriesId"))
        assertEquals(activity.getString(R.string.weight_main_screen_title), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        // Its continue: the weight log.
        ViewModelProvider(explanation)[SeriesMeasurementViewModel::class.java].goToNextPage()
        // Calling goToNextPage on the view model scoped to the explanation fragment plays the
        // continue tap; the activity is then expected to swap in the log fragment.
        awaitUntil { activity.shown() is LogWeightFragment }
        assertTrue(activity.shown() is LogWeightFragment)
    }

    /**
     * A lazy depth-first walk that yields the view itself and then every descendant; a view that
     * is not a ViewGroup yields only itself.
     */
    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    @Test
    fun aConsistencyWarningsConfirmSendsTheEditedValueAgain() {
        signIn("consistency@example.org")
        val activity = open(startLogger = false)
        val viewModel = activity.viewModel
        // Stores 80 kg through the repository so that a real id and reference date exist for the
        // edit below.
        val stored = runBlocking { viewModel.measurementRepository.addMeasurement(MeasurementSeries.WEIGHT.seriesId, LocalDateTime.now(), value = "80", unit = "[kg]") }
        // Replaces the view model's pending measurements with an edit of that entry to 95, keeping
        // its id, series, date and unit; confirming is expected to send this list.
        viewModel.measurements = listOf(UpdateMeasurement(stored.id, MeasurementSeries.WEIGHT.seriesId.toLong(), "95", stored.referenceDate, "[kg]", null))

        // Feeds the warning straight to a ResultObserver; the test then looks for the dialog it
        // leads to.
        ResultObserver(0, activity).accept(MeasurementAlert.ConsistencyWarning(InformationBottomSheetData(false, R.drawable.ic_warning_weight,
            R.string.measurement_consistency_error_bodyweight_title, AnnotatedString("95 kg / 80 kg"),
            R.string.measurement_consistency_error_action_edit, R.string.measurement_consistency_error_action_confirm)))
        // Searches every view of the latest dialog for a button whose text is the confirm label;
        // single() fails if there is none or more than one.
        ShadowDialog.getLatestDialog().window!!.decorView.all().filterIsInstance<Button>()
            .single { it.text.toString() == activity.getString(R.string.measurement_consistency_error_action_confirm) }.performClick()

        // Polls for up to 30 seconds until the repository holds exactly one measurement and its
        // value is 95, so the edit replaced the 80 rather than adding a second entry.
        awaitUntil(30_000) { runBlocking { viewModel.measurementRepository.getAllMeasurements() }.single().value == "95" }
    }
}
