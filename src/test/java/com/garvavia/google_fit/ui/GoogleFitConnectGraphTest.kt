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
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType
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
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)

        graph.googleFitClientProvider.get().attachFragment(fragment)

        assertTrue(preferences.isGoogleFitConnected())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
