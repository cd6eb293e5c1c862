package com.garvavia.settings

import com.garvavia.testing.HandFedActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DoctorReportRepositoryImplementation
import unnamed.OverridePreferences
import unnamed.PreferencesRepository
import unnamed.ReportFileHelper
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/** The doctor report itself (DisplayDoctorsReportFragment): the kept report shown and shared as its PDF. */
@RunWith(RobolectricTestRunner::class)
class DisplayDoctorsReportScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = DoctorReportRepositoryImplementation(patient.api(), ReportFileHelper(context),
        PreferencesRepository(OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("report", Context.MODE_PRIVATE)))))

    @After
    fun stop() = standIn.close()

    @Test
    fun theKeptReportIsShownAndSharedThroughTheAppsFileProvider() {
        val pdf = runBlocking { repository.fetchReport(repository.createDoctorReport("de").uuid) }
        lateinit var viewModel: DisplayDoctorsReportViewModel
        val fragment = show(DisplayDoctorsReportFragment(), HandFedActivity::class.java) {
            DisplayDoctorsReportViewModel(repository, Dispatchers.Unconfined, "de", DoctorsReportAction.DISPLAY_EXISTING, TimberLogger())
                .also { viewModel = it }
        }
        waitFor { fragment.nodes().tagged("reportPdf").isNotEmpty() }

        viewModel.onSharePressed()
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.garvavia.diga.provider", uri.authority)
        // The shared content is the kept report's PDF.
        assertEquals(java.io.File(pdf).readBytes().toList(),
            context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
    }
}
