package com.garvavia.testing

import androidx.activity.ComponentActivity
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import unnamed.AppModule
import unnamed.NetworkStatusMonitor

/**
 * The network comes ([available]) or goes, as the system tells the app's monitor; Robolectric creates no
 * start-up provider, so the process's start (which registers the monitor's callback) is done here once.
 */
fun ComponentActivity.network(available: Boolean) {
    val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    val connectivity = shadowOf(getSystemService(ConnectivityManager::class.java))
    if (connectivity.networkCallbacks.isEmpty()) (graph.environmentMonitorProvider.get() as NetworkStatusMonitor).onStart(this)
    connectivity.networkCallbacks.forEach { if (available) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onUnavailable() }
    ShadowLooper.idleMainLooper()
}
