package com.garvavia.settings

import com.garvavia.deleteAccount.DeleteAccountFragment
import com.garvavia.deleteAccount.DeleteAccountViewModel
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.texts
import kotlinx.coroutines.Dispatchers
import com.garvavia.activities.IntroActivity
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.SignedInPatient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import unnamed.AppModule
import unnamed.SessionPreferences
import unnamed.ViewModelComponentImpl
import unnamed.AccountInteractor
import unnamed.DeleteAccountArgs
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger
import unnamed.Transformer

/** The delete-account screen (DeleteAccountFragment). */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountScreenTest : StandInTestBase() {
    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theDeleteButtonSendsTheDeletionRequestAndTheLoggedOutUserStartsOverAtTheIntro() {
        // The view model as the application's graph builds it, for a patient signed in there.
        val patient = SignedInPatient(standIn, "pat@example.org")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        val session = graph.authManagerProvider.get() as SessionPreferences
        session.login("pat@example.org", "secret")
        val fragment = show(DeleteAccountFragment()) {
            ViewModelComponentImpl(graph, null, SavedStateHandle()).hiltViewModelMap[DeleteAccountViewModel::class.java]!!.get()
        }
        fragment.nodes().tagged("delete_button").single().click()
        val activity = shadowOf(fragment.requireActivity())
        waitFor { activity.peekNextStartedActivity() != null }
        assertTrue(""""status": "OPEN"""" in standIn.call("GET", "/stand-in/accounts/${patient.uuid}/deletion-requests"))
        assertFalse(session.isLoggedIn())
        assertEquals(IntroActivity::class.java.name, activity.nextStartedActivity.component!!.className)
    }

    @Test
    fun theScreenShowsWhatDeletionMeansWithThreeAndThreePoints() {
        val fragment = show(DeleteAccountFragment()) {
            DeleteAccountViewModel(Dispatchers.Unconfined, TimberLogger(), object : AccountInteractor {},
                object : Transformer { override suspend fun transform(): Any? = null },
                object : SuspendBooleanCallback { override suspend fun handle(deepLink: Boolean) {} },
                DeleteAccountArgs(false))
        }
        val text = fragment.nodes().texts().joinToString("\n")
        val res = fragment.resources
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_header_1)))
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_3)))
        // This screen always shows section 2's middle point, never section 1's fourth.
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_2_bulletpoint_2)))
        assertFalse(text.contains(res.getString(R.string.delete_account_screen_paragraph_1_bulletpoint_4)))
    }
}
