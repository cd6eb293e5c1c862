/*
 * Drives the signed-in patient's settings screens inside the real main activity through its
 * navigation controller, then reads each composed screen's semantics nodes to tap rows and check
 * texts. settingsOf opens settings and checks the landing; each test then navigates on and uses
 * shown<T> to wait for the next screen before querying its nodes. Effects outside the app are read
 * back by calling standIn's endpoints for the patient's feedback and data-subject requests. In the
 * export test the ePA toggle is enabled on standIn, fetched into the app, then emptied again
 * before settings open.
 */
package com.garvavia.settings

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.feature.data_export.DataExportFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment
import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking
import unnamed.AppModule
import unnamed.FeatureFlag
import unnamed.SessionPreferences

/**
 * Under the real application, the signed-in patient's settings open their screens, each injected by the
 * program's graph: support and feedback, the regulatory information (its UDI and a link out), a feedback message
 * sent from support's send screen, and the data export's: the ePA export's link and the portability request. The
 * doctor report and the appointments have their own screens' tests.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensGraphTest : StandInTestBase() {
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /**
     * Idling the main looper lets the navigation settle, so the destination check that follows
     * sees settings and not the start screen.
     */
    private fun settingsOf(patient: SignedInPatient, email: String) {
        activity = signedInMainScreen(email)
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settingsFragment, navController.currentDestination!!.id)
    }

    /**
     * Read anew on each call, so after a navigation it returns the new destination rather than the
     * one held before.
     */
    private fun screen(): Fragment = activity.shownScreen()

    /** The screen shown once it is [T] and has drawn. */
    private inline fun <reified T : Fragment> shown(): T {
        // The view alone is not enough: the screen counts as shown only once it also has laid-out
        // text, so node queries made earlier could miss its rows.
        until { (screen() as? T)?.view != null && screen().laidOutTexts().isNotEmpty() }
        return screen() as T
    }

    @Test
    fun supportAndTheRegulatoryInformationOpenFromSettings() {
        settingsOf(SignedInPatient(standIn, "settings.support@example.org"), "settings.support@example.org")
        navController.navigate(R.id.navigateToSupportAndFeedback)
        val support = shown<SupportAndFeedbackFragment>()
        assertTrue(support.laidOutTexts().contains(support.getString(R.string.support_title)))
        // The size check fails on a missing entry as well as on a duplicate tag.
        assertEquals(1, support.nodes().tagged("feedback_entry").size)

        // Back to settings first, so the regulatory screen is opened from settings like the
        // support screen was.
        navController.popBackStack()
        navController.navigate(R.id.navigateToRegulatory)
        val regulatory = shown<RegulatoryFragment>()
        // The UDI's device identifier: the placeholder the build supplies.
        assertTrue(regulatory.laidOutTexts().contains("UDI: (01)00000000000000(10)1.81.0(11)10.03.2025"))
        regulatory.nodes().tagged("web_text").single().click()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity that
        // follows still takes it.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun feedbackWrittenOnTheSendScreenIsKeptByTheBackendAndABlankOneIsNotSent() {
        // The patient is kept for its uuid, which the feedback endpoint's path needs.
        val patient = SignedInPatient(standIn, "settings.feedback@example.org")
        settingsOf(patient, "settings.feedback@example.org")
        navController.navigate(R.id.navigateToSupportAndFeedback)
        shown<SupportAndFeedbackFragment>().nodes().tagged("feedback_entry").single().click()
        val send = shown<SendFeedbackAndSupportFragment>()
        // Types as the user would: it invokes the SetText action of the first node under the input
        // that has one, since the tagged node need not carry it itself.
        fun write(text: String) = send.nodes().tagged("feedback_input").single().all().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Looked up again on each call, so the button's current enabled state is read.
        fun sendButton() = send.apply { laidOutTexts() }.nodes().tagged("feedback_send").single()
        // The feedback standIn holds for this patient, as raw JSON text.
        fun kept() = standIn.call("GET", "/stand-in/accounts/${patient.uuid}/feedback")

        // A blank message can't be sent: its button stays off.
        write("   ")
        // Whitespace alone counts as blank, so the button must carry Disabled.
        until { SemanticsProperties.Disabled in sendButton().config }
        write("The charts are great")
        until { SemanticsProperties.Disabled !in sendButton().config }
        // Still empty before the tap, which shows that typing sent nothing.
        assertEquals("[]", kept())
        sendButton().click()

        // Once sent, the screen goes back to support.
        until { navController.currentDestination?.id == R.id.supportAndFeedbackFragment }
        // The body is the failure message; both the text and the FEEDBACK type must be in it.
        assertTrue(kept(), "\"feedback\": \"The charts are great\"" in kept() && "\"type\": \"FEEDBACK\"" in kept())
    }

    @Test
    fun theEpaExportOpensItsLinkAndTheDataExportsRequestReachesTheBackend() {
        val patient = SignedInPatient(standIn, "settings.export@example.org")
        // The ePA export's entry shows with its remote toggle on.
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"${FeatureFlag.HealthIdAndEpaExportSection.key}"}]}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("settings.export@example.org", "secret")
        runBlocking { graph.featureToggleSyncProvider.get().fetchRemoteToggles() }
        // The entry is still expected after this, so what the app shows rests on the toggles
        // fetched above, not on standIn's current list.
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[]}""")
        settingsOf(patient, "settings.export@example.org")
        // Matches as entry() does elsewhere: a clickable row holding the tagged title.
        fun epaEntry() = screen().nodes().firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.all().tagged("healthIdAndEpaDataSettingsItemTitle").isNotEmpty() }
        until { screen().view != null && epaEntry() != null }
        epaEntry()!!.click()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The full link is the failure message; only its path end is fixed.
        assertTrue(opened.dataString, opened.dataString!!.endsWith("/takeout-ui/epa-export"))

        navController.navigate(R.id.navigateToDataExport)
        shown<DataExportFragment>().nodes().tagged("exportDataButton").single().click()

        // The tagged node appearing marks that the request went through.
        until { screen().nodes().tagged("exportRequested").isNotEmpty() }
        // Collects every request type in standIn's list, so equality with one PORTABILITY means
        // exactly one request, of that kind.
        assertEquals(listOf("PORTABILITY"), Regex("\"type\": \"(\\w+)\"")
            .findAll(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/data-subject-requests")).map { it.groupValues[1] }.toList())
    }
}
