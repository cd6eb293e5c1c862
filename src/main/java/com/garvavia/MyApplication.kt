/*
 * Application that swaps its base context for one set to German. At creation it reports whether
 * biometric credentials are available, and at each start of the lifecycle it observes it asks an
 * optionally provided session guard to check the session. The three lateinit fields must be
 * assigned before onCreate and onStart run, since both read them.
 */
package com.garvavia

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import java.util.Locale
import java.util.Optional
import javax.inject.Provider
import unnamed.BaseApplication
import unnamed.BiometricSettingsTracker
import unnamed.BiometricStateProvider
import unnamed.CredentialStatus
import unnamed.InjectedApplication
import unnamed.PeopleEvent
import unnamed.SessionGuard

open class MyApplication : InjectedApplication() {

    lateinit var biometricStateProvider: BiometricStateProvider

    lateinit var analytics: BiometricSettingsTracker

    lateinit var sessionGuard: Provider<*>

    companion object {
        @JvmStatic
        fun getAppContext(): Context {
            return BaseApplication.appContext
        }
    }

    // Forces the German locale for the whole application context.
    override fun attachBaseContext(context: Context) {
        val defaultLocale = Locale("de")
        Locale.setDefault(defaultLocale)
        val config = Configuration()
        config.setLocale(defaultLocale)
        super.attachBaseContext(context.createConfigurationContext(config))
    }

    override fun onCreate() {
        super.onCreate()
        // Only AVAILABLE counts as enabled; every other CredentialStatus is tracked as false.
        val biometricEnabled = biometricStateProvider.biometricState(this) == CredentialStatus.AVAILABLE
        analytics.analytics.track(PeopleEvent.BiometricState(biometricEnabled))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStart(owner: LifecycleOwner) {
        (sessionGuard.get() as Optional<SessionGuard>).orElse(null)?.checkSession()
    }
}
