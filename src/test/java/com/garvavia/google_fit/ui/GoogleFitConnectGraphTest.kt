package com.garvavia.google_fit.ui

import android.accounts.Account
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvavia.MyApplication
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule

/**
 * Connecting Google Fit (the screen's button: attachFragment) on the data source the program's graph
 * builds, through the play-services stand-in: with the account's read access to weight granted (as
 * Google's sign-in stores it), the stored state says connected and the periodic sync is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitConnectGraphTest {
    /** The sign-in store outlives the test's application: sign the account out for the tests after. */
    @After
    fun signOut() = zbn.zba(ApplicationProvider.getApplicationContext()).zbb()

    @Test
    fun connectingOnTheGraphsSourceSchedulesTheSync() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = app.generatedComponent() as AppModule
        val preferences = graph.createDataStorage()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "fit").commitNow()
        assertFalse(preferences.isGoogleFitConnected())
        val account = GoogleSignInAccount.fromAccountAndScopes(
            Account("pat@example.org", "com.google"), Scope(DataType.TYPE_WEIGHT.readScope))
        // Where Google's sign-in keeps the signed-in account (its store and the copy it holds in memory).
        zbn.zba(app).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account)

        graph.googleFitClientProvider.get().attachFragment(fragment)

        assertTrue(preferences.isGoogleFitConnected())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
