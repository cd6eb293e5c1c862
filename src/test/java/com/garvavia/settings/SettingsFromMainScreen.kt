package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.shownScreen
import com.garvavia.testing.until
import com.garvavia.testing.network
import com.garvavia.ui.main.MainActivity

/**
 * The process comes to the foreground over the main screen, as ProcessLifecycleOwner tells its observers and the
 * system its network callbacks (Robolectric does neither): the application (which fetches the remote toggles) and
 * the network monitor hear it, and the network is there.
 */
fun MainActivity.cameToTheForeground() {
    val app = application as MyApplication
    app.onStart(ProcessLifecycleOwner.get())
    app.onResume(ProcessLifecycleOwner.get())
    network(true)
}

/** The settings, opened from the main screen as its profile button does. */
fun MainActivity.openSettings(): NavController =
    Navigation.findNavController(this, R.id.nav_host_fragment).apply { navigate(R.id.navigateToSettings) }

/** Taps the settings' entry [key] once the settings show it on. */
fun MainActivity.tapSettingsEntry(key: String) {
    fun entry() = (shownScreen() as? SettingsFragment)?.takeIf { it.view != null }?.nodes()
        ?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("${key}SettingsItemTitle").isNotEmpty() }
    until { entry()?.config?.contains(SemanticsProperties.Disabled) == false }
    entry()!!.click()
}

/** The screen shown once it is a [T] and has its view. */
inline fun <reified T : Fragment> MainActivity.shown(): T {
    until { (shownScreen() as? T)?.view != null }
    return shownScreen() as T
}
