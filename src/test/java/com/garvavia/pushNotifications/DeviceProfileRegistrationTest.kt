package com.garvavia.pushNotifications

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.ContextScope
import unnamed.DataSourceHolder
import unnamed.DeviceApi
import unnamed.DeviceConfig
import unnamed.DeviceProfileProvider
import unnamed.DeviceProfileStore
import unnamed.MessagingRegistry
import unnamed.RandomStringGenerator
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UserSettings

/**
 * A new token or locale makes the app send its device profile (what onNewToken and the locale
 * receiver call): registered with the backend, then kept; refused, nothing is kept and the next
 * call sends it again. Play services are not on this host, so the profile carries no FCM token.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceProfileRegistrationTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val moshi = Moshi.Builder().build()
    /**
     * One store for the whole test: a profile kept by the first update would change what the
     * second update does, so the null check after the refused call matters.
     */
    private val storage = DeviceProfileStore(
        SharedPreferencesStore(context.getSharedPreferences("device_profile_test", Context.MODE_PRIVATE)),
        moshi, TimberLogger(), RandomStringGenerator(),
    )

    @After
    fun stop() = standIn.close()

    /**
     * Each call builds a new provider whose scope is Dispatchers.IO plus the given job, so every
     * coroutine the provider launches becomes a child of that job.
     */
    private fun repository(api: DeviceApi, job: Job) = DeviceProfileProvider(
        MessagingRegistry(TimberLogger(), FirebaseMessaging.getInstance()), storage, context,
        ContextScope(Dispatchers.IO + job), api, TimberLogger(), DataSourceHolder(UserSettings()), DeviceConfig(),
    )

    /**
     * Runs the update, then joins a snapshot of the job's children. The test waits up to 60
     * seconds, and withTimeout throws if the launched work hasn't finished by then.
     */
    private fun update(api: DeviceApi) = runBlocking {
        val job = Job()
        repository(api, job).updateDeviceProfileIfNeeded()
        withTimeout(60_000) { job.children.toList().joinAll() }
    }

    @Test
    fun theProfileIsKeptOnlyOnceTheBackendRegisteredIt() {
        val signedOut = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/")
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(DeviceApi::class.java)
        update(signedOut)
        assertNull(storage.loadDeviceProfile())
        // Refused means nothing reached the backend either: the patient's device list is an empty
        // JSON array.
        assertEquals("[]", standIn.call("GET", "/stand-in/accounts/${patient.uuid}/devices").trim())

        // patient.api gives a client authenticated as the patient, so this update is registered
        // and then kept.
        update(patient.api<DeviceApi>())
        val kept = storage.loadDeviceProfile()!!
        val registered = standIn.call("GET", "/stand-in/accounts/${patient.uuid}/devices")
        assertEquals(context.packageName, kept.appIdAndroid)
        assertTrue(registered, "\"deviceId\": \"${storage.getDeviceId()}\"" in registered)
        assertTrue(registered, "\"appIdAndroid\": \"${context.packageName}\"" in registered)
    }
}
