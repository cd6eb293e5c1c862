package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import com.garvavia.diga.R
import com.garvavia.google_fit.ui.GoogleFitFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.until
import kotlinx.coroutines.runBlocking
import com.garvavia.ui.main.MainActivity
import unnamed.SessionPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.FeatureFlag

/**
 * Under the real application, the signed-in patient's settings entries for Google Fit (shown with its
 * remote toggle), the Bluetooth devices and the terms of use each open their screen when tapped. (The
 * settings screen has no reminders entry.)
 */
@RunWith(RobolectricTestRunner::class)
class SettingsEntriesGraphTest : StandInTestBase() {
    /**
     * The three taps run in order within one activity; each relies on the previous one's pop
     * having returned to the settings.
     */
    @Test
    fun googleFitBluetoothAndTheTermsOpenFromTheirEntries() {
        SignedInPatient(standIn, "settings.entries@example.org")
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"${FeatureFlag.GoogleFit.key}"}]}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("settings.entries@example.org", "secret")
        runBlocking { graph.featureToggleSyncProvider.get().fetchRemoteToggles() }
        // The activity is built only after sign-in and the toggle fetch, so it starts with the
        // session and the Google Fit toggle already in place.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets the activity's start-up and the navigation host's first
        // fragment run before findNavController.
        ShadowLooper.idleMainLooper()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        // Idling once more lets the navigation to the settings run; the entry lookups below still
        // poll, because the settings may not have drawn yet.
        ShadowLooper.idleMainLooper()

        // Always the fragment shown at this moment, looked up again on every call.
        fun screen(): Fragment = activity.shownScreen()
        // Yields null unless the settings fragment is shown with a view, since nodes() calls
        // requireView and would otherwise throw.
        fun entry(key: String) = if ((screen() as? SettingsFragment)?.view == null) null else
            screen().nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("${key}SettingsItemTitle").isNotEmpty() }
        /** Taps the entry [key]; the screen [shown] opens at [destination] and draws. */
        fun tap(key: String, destination: Int, shown: Class<out Fragment>) {
            // The entry is polled for because the settings can be shown before their compose
            // content carries the entry.
            until { entry(key) != null }
            entry(key)!!.click()
            // The destination id, the fragment's exact class and its view are all required. This
            // way a matching destination whose fragment has not yet been created or drawn does not
            // count.
            until { navController.currentDestination?.id == destination && screen().javaClass == shown && screen().view != null }
            // Returns to the settings; the next line waits until the entry shows again before the
            // next tap.
            navController.popBackStack()
            until { entry(key) != null }
        }

        // Google Fit's entry exists only because its remote toggle was fetched as enabled above.
        tap("googleFit", R.id.googleFitFragment, GoogleFitFragment::class.java)
        tap("bluetooth", R.id.bluetoothFragment, BluetoothFragment::class.java)
        // This build is the DiGA (DTx) product: its terms.
        tap("termsOfUse", R.id.dtxTermsAndConditionsFragment, com.garvavia.tac_odiga.TermsAndConditionsFragment::class.java)
    }
}
