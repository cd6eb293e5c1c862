package com.garvavia.google_fit.ui

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.DataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import unnamed.AppModule
import unnamed.CustomSnackbar

/**
 * The Google Fit screen's connect as the program builds it (main_navigation, the fragment injected by the
 * fragment component): without the access the button asks Google's sign-in for it (its screen, which
 * needs Play services, is answered here as it answers); granted, Google Fit is connected and synced
 * periodically; declined, nothing is and the button offers to connect again.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitConnectScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    private val google = Account("fit.connect@example.org", "com.google")
    private lateinit var activity: Activity
    private lateinit var screen: GoogleFitFragment

    @Before
    fun openTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = (activity as IntroActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val main = navHost.navController.navInflater.inflate(R.navigation.main_navigation)
        main.setStartDestination(R.id.googleFitFragment)
        navHost.navController.graph = main
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is GoogleFitFragment }
        screen = navHost.childFragmentManager.primaryNavigationFragment as GoogleFitFragment
    }

    /** The sign-in store outlives the test's application: sign the account out for the tests after. */
    @After
    fun signOut() = zbn.zba(app).zbb()

    /** Taps connect; Google's sign-in is asked for the access to weight (its screen started for a result). */
    private fun connect(): ShadowActivity.IntentForResult {
        waitFor { screen.nodes().tagged("connectGoogleFitButton").isNotEmpty() }
        screen.nodes().tagged("connectGoogleFitButton").single().click()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component?.className)
        return request
    }

    private fun buttonText() = screen.nodes().tagged("connectGoogleFitButton").single().all().texts()

    @Test
    fun theAccessGrantedConnectsAndSchedulesTheSync() {
        val request = connect()
        // Google's sign-in keeps the account with the access granted, and answers with it.
        val account = GoogleSignInAccount.fromAccountAndScopes(google, Scope(DataType.TYPE_WEIGHT.readScope))
        zbn.zba(app).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status(CommonStatusCodes.SUCCESS)))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(graph.createDataStorage().isGoogleFitConnected())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        assertEquals("Google Fit ist verbunden.", (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString())
    }

    @Test
    fun theAccessDeclinedLeavesGoogleFitOff() {
        val request = connect()
        waitFor { buttonText() == listOf(app.getString(R.string.google_fit_cta_disable)) }

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))

        waitFor { buttonText() == listOf(app.getString(R.string.google_fit_cta_enable)) }
        assertFalse(graph.createDataStorage().isGoogleFitConnected())
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("FetchGoogleFitWorker").get().isEmpty())
    }
}
