package com.garvavia.settings

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.deleteAccount.DeleteAccountFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * The delete-account screen (DeleteAccountFragment) opened from the settings' entry: it shows what deletion means,
 * and its button sends the deletion request, after which the logged-out user starts over at the intro.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountScreenTest : StandInTestBase() {
    @Test
    fun theScreenShowsWhatDeletionMeansAndItsButtonDeletesThenTheLoggedOutUserStartsOverAtTheIntro() {
        val patient = SignedInPatient(standIn, "delete.account@example.org")
        val activity = signedInMainScreen("delete.account@example.org")
        activity.cameToTheForeground()
        activity.openSettings()
        activity.tapSettingsEntry("deleteAccount")
        val screen = activity.shown<DeleteAccountFragment>()
        val res = screen.resources
        // The header's text shows the screen has been laid out before its paragraphs are read.
        until { res.getString(R.string.delete_account_screen_header_1) in screen.laidOutTexts() }
        // All laid-out texts are joined, so each paragraph is checked by containment wherever it
        // falls.
        val text = screen.laidOutTexts().joinToString("\n")
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_3)))
        // This screen always shows section 2's middle point, never section 1's fourth.
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_2_bulletpoint_2)))
        assertFalse(text.contains(res.getString(R.string.delete_account_screen_paragraph_1_bulletpoint_4)))

        // What the main screen started before is set aside.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        screen.nodes().tagged("delete_button").single().click()
        // Waits until the tap has started an activity; the request and the logout are checked only
        // after that.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(""""status": "OPEN"""" in standIn.call("GET", "/stand-in/accounts/${patient.uuid}/deletion-requests"))
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        assertFalse((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
