package com.garvavia.settings

import com.garvavia.testing.HandFedActivity
import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.feature.doctor_report.DoctorReportFragment
import com.garvavia.feature.doctor_report.DoctorReportViewModel
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsLogger
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.ReportNavigator
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/** The doctor report screen (DoctorReportFragment): a new report asked for, or the kept one opened. */
@RunWith(RobolectricTestRunner::class)
class DoctorReportScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage: DataStorage =
        SharedPreferencesStore(context.getSharedPreferences("doctor_report_screen_test", Context.MODE_PRIVATE))
    private val tracked = mutableListOf<String>()
    private val analytics = object : AnalyticsLogger {
        override val tracker = object : EventLogger2 {
            override fun track(event: LoggableEvent) {}
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                tracked += eventName
            }
        }
    }

    private fun reportScreen(): DoctorReportFragment {
        val fragment = show(DoctorReportFragment(), HandFedActivity::class.java) {
            DoctorReportViewModel(PreferencesRepository(storage),
                DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()),
                analytics, TimberLogger(), Dispatchers.Unconfined)
        }
        return fragment
    }

    private fun DoctorReportFragment.withNavigator() = navigatedTo(R.id.doctorReportFragment).also { navigator = ReportNavigator(it) }

    private fun DoctorReportFragment.reportAsked() =
        navigator.controller.currentBackStackEntry!!.arguments!!.getSerializable("action")

    @Test
    fun withoutAReportOnlyANewOneIsOfferedAndAskingOpensTheReportToBeMade() {
        val fragment = reportScreen()
        val navController = fragment.withNavigator()
        assertTrue(fragment.nodes().tagged("latest_report").isEmpty())
        assertTrue(fragment.nodes().texts().contains(fragment.getString(R.string.doctors_report_no_report_title)))

        fragment.nodes().tagged("generate_report").single().click()
        waitFor { navController.currentDestination?.id == R.id.displayDoctorsReportFragment }
        assertEquals(DoctorsReportAction.GENERATE_NEW, fragment.reportAsked())
        assertEquals(listOf("User Created Doctor Report"), tracked)
    }

    @Test
    fun theKeptReportShowsItsDateAndATapOpensIt() {
        val made = LocalDate.of(2026, 11, 3)
        storage.putLong(made.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), PreferenceKey.DOCTOR_REPORT_CREATION_DATE.key)
        val fragment = reportScreen()
        val navController = fragment.withNavigator()
        waitFor { fragment.nodes().tagged("latest_report").isNotEmpty() }
        val createdOn = fragment.getString(R.string.doctors_report_created_on_date)
        assertTrue(fragment.nodes().texts().any { it.startsWith(createdOn) && it.contains("2026") })

        fragment.nodes().tagged("latest_report").single().click()
        waitFor { navController.currentDestination?.id == R.id.displayDoctorsReportFragment }
        assertEquals(DoctorsReportAction.DISPLAY_EXISTING, fragment.reportAsked())
        assertTrue(tracked.isEmpty())
    }
}
