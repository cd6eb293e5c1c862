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
import unnamed.AppModule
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
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    }

    private fun open(startLogger: Boolean): MeasurementActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementActivity::class.java)
            .putExtra("seriesId", MeasurementSeries.WEIGHT.seriesId)
        if (startLogger) intent.putExtra("startLogger", true)
        return Robolectric.buildActivity(MeasurementActivity::class.java, intent).setup().get()
    }

    private fun MeasurementActivity.shown() = supportFragmentManager.findFragmentById(R.id.activity_mainFrame)

    @Test
    fun theWeightSeriesOpensOnItsGraph() {
        signIn("graph-screen@example.org")
        val activity = open(startLogger = false)
        awaitUntil { activity.shown() is WeightGraphFragment }
        assertTrue(activity.shown() is WeightGraphFragment)
        assertEquals(activity.getString(R.string.weight_main_screen_title), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
    }

    @Test
    fun aLoggedWeightSeriesStartsItsLog() {
        signIn("log-screen@example.org")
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
        assertEquals(MeasurementSeries.WEIGHT.seriesId, explanation.requireArguments().getInt("seriesId"))
        assertEquals(activity.getString(R.string.weight_main_screen_title), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        // Its continue: the weight log.
        ViewModelProvider(explanation)[SeriesMeasurementViewModel::class.java].goToNextPage()
        awaitUntil { activity.shown() is LogWeightFragment }
        assertTrue(activity.shown() is LogWeightFragment)
    }
}
