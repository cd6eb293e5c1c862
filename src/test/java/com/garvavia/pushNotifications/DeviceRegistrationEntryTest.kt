package com.garvavia.pushNotifications

import android.content.Intent
import android.os.LocaleList
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.services.LocaleChangeReceiver
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.squareup.moshi.Moshi
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * Under the real application, the entry points register the device with the backend: Firebase's new
 * token (the messaging service as Firebase creates it) and the system's locale change (the manifest's
 * receiver), each through the graph's device profile.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationEntryTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    /**
     * The default saved before the test changes it; restore() puts it back after the test.
     */
    private val locales = LocaleList.getDefault()

    @After
    fun restore() = LocaleList.setDefault(locales)

    @Test
    fun aNewTokenThenALocaleChangeRegisterTheDeviceEachTime() {
        val account = standIn.call("POST", "/stand-in/accounts", """{"email":"device.entry@example.org","password":"secret","firstName":"Pat"}""")
        val uuid = Moshi.Builder().build().adapter(Map::class.java).fromJson(account)!!["uuid"] as String
        (graph.authManagerProvider.get() as SessionPreferences).login("device.entry@example.org", "secret")
        fun devices() = standIn.call("GET", "/stand-in/accounts/$uuid/devices")

        // Robolectric builds and creates the service, so its injection runs as it would when the
        // system starts it; only then is onNewToken called.
        Robolectric.buildService(FBMNotificationService::class.java).create().get().onNewToken("token")
        awaitUntil(30_000) { "appIdAndroid" in devices() }
        assertTrue(devices(), "\"appIdAndroid\": \"${app.packageName}\"" in devices())

        // Finnish becomes the default before the broadcast, so the profile the receiver sends
        // carries "fi" and the poll can tell the second registration from the first.
        LocaleList.setDefault(LocaleList(Locale("fi", "FI")))
        LocaleChangeReceiver().onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED))
        awaitUntil(30_000) { "\"fi\"" in devices() }
        assertTrue(devices(), "\"fi\"" in devices())
    }
}
