/*
 * Creates an account at standIn, opens its signed-in main screen and picks blood pressure from the
 * add sheet through MainContainerViewModel. The first pick must put the SensitiveData sheet in the
 * container's state; confirming that sheet must start MeasurementActivity with the blood-pressure
 * series id. A second pick must start the same activity at once with no sheet in the state.
 * openedLog drains the activity's started intents, because other activities may be started in
 * between.
 */
package com.garvavia.ui.main

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MeasurementSeries
import unnamed.SeriesType

/**
 * Under the real application, a sensitive measurement (blood pressure) picked in the add sheet first shows the
 * sensitive health data hint, whose confirmation opens the log; picked again, it opens the log without the hint.
 */
@RunWith(RobolectricTestRunner::class)
class SensitiveDataHintTest : StandInTestBase() {
    @Test
    fun theHintShowsTheFirstTimeOnly() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"hint@example.org","password":"secret","firstName":"Pat"}""")
        val activity = signedInMainScreen("hint@example.org")
        val container = ViewModelProvider(activity)[MainContainerViewModel::class.java]
        val bloodPressure = MeasurementSeries.getMenuItems().first { it.series == SeriesType.BLOOD_PRESSURE }
        // The measurement's log the main screen opens next (passing over the notification permission's request).
        fun openedLog(): Intent {
            var log: Intent? = null
            awaitUntil(30_000) {
                // generateSequence stops when nextStartedActivity returns null, so each poll
                // empties the queue; other intents, such as the permission request, are dropped.
                log = generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.component?.className == MeasurementActivity::class.java.name } ?: log
                log != null
            }
            return log!!
        }

        container.addMeasurementsDialogEditClicked(bloodPressure)
        // The sheet is set asynchronously, so the state is polled until it holds SensitiveData.
        awaitUntil(30_000) { container.state.value.data.bottomSheetType is MainContainerDataEvent.SensitiveData }
        val hint = container.state.value.data.bottomSheetType as MainContainerDataEvent.SensitiveData
        assertEquals(R.string.sensitive_data_alert_title, hint.informationBottomSheetData.titleResId)
        // Confirming the hint is what lets the log open; the seriesId extra below must match blood
        // pressure, and -1 means it was absent.
        container.onSensitiveHintConfirmed(hint)
        assertEquals(SeriesType.BLOOD_PRESSURE.seriesId, openedLog().getIntExtra("seriesId", -1))

        container.addMeasurementsDialogEditClicked(bloodPressure)
        assertEquals(SeriesType.BLOOD_PRESSURE.seriesId, openedLog().getIntExtra("seriesId", -1))
        // On the second pick, no hint is put in the state.
        assertNull(container.state.value.data.bottomSheetType)
    }
}
