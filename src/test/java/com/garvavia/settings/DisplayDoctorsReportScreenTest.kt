/*
 * Walks the doctor report from the settings entry to sharing its PDF, then checks what leaves the
 * app. The test asks for a new report and waits for the display screen's PDF node. It then taps
 * share, takes the chooser intent Robolectric recorded and unwraps the share intent inside it.
 * Last, it reads the file back through the URI that intent carries.
 */
package com.garvavia.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.feature.doctor_report.DoctorReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The doctor report itself (DisplayDoctorsReportFragment): made by the backend, shown and shared as its PDF. */
@RunWith(RobolectricTestRunner::class)
class DisplayDoctorsReportScreenTest : StandInTestBase() {
    @Test
    fun aNewReportIsShownAndSharedThroughTheAppsFileProvider() {
        SignedInPatient(standIn, "report.share@example.org")
        val activity = signedInMainScreen("report.share@example.org")
        activity.cameToTheForeground()
        activity.openSettings()
        activity.tapSettingsEntry("doctorsReport")
        // single() throws unless exactly one generate_report node is shown, so a missing or
        // doubled button fails the test here.
        activity.shown<DoctorReportFragment>().nodes().tagged("generate_report").single().click()
        val report = activity.shown<DisplayDoctorsReportFragment>()
        // Share is tapped only once a node tagged reportPdf exists, that is, once the made report
        // is on screen.
        until { report.nodes().tagged("reportPdf").isNotEmpty() }

        // The top bar's share, after its back: its last button without a text.
        report.nodes().last { node -> SemanticsActions.OnClick in node.config && node.all().none { SemanticsProperties.Text in it.config } }.click()
        // peekNextStartedActivity only looks at the next started intent; nextStartedActivity on
        // the following line takes it off Robolectric's list.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT, so the type and the stream
        // are read from that inner intent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The resolver read below goes through the provider registered for this authority.
        assertEquals("com.garvavia.diga.provider", uri.authority)
        // The shared content is the patient's report as the backend made it.
        val pdf = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Patient: Pat Lee" in pdf)
    }
}
