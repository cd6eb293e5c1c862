package com.garvavia

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garvavia.testing.StandInTestBase
import com.quavotia.UserNotLoggedInError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.AppointmentApi
import com.quavotia.NetworkError
import unnamed.NetworkManager
import unnamed.SessionPreferences

/**
 * The program's start: MyApplication builds its graph (AppModule), is injected from it before its
 * start-up work (WorkManager takes the graph's worker factory), and the graph's authenticated client
 * carries the patient's sign-in to the backend (the stand-in, through backend.port).
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationGraphTest : StandInTestBase() {
    @Test
    fun theApplicationStartsOnItsGraphAndTheGraphsClientSignsThePatientsCalls() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = app.generatedComponent() as AppModule
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        assertSame(app.workerFactory, workManager.configuration.workerFactory)

        standIn.call("POST", "/stand-in/accounts", """{"email":"pat@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        val session = graph.authManagerProvider.get() as SessionPreferences
        val appointments = (graph.networkClient.context as NetworkManager).create(AppointmentApi::class.java)
        // Signed out, the client sends no call.
        assertFalse(session.isLoggedIn())
        val refused = runCatching { runBlocking { appointments.getPatientAppointments() } }.exceptionOrNull()
        assertTrue(refused is NetworkError && refused.cause is UserNotLoggedInError)

        session.login("pat@example.org", "secret")
        assertTrue(session.isLoggedIn())
        assertTrue(runBlocking { appointments.getPatientAppointments() }.isSuccessful)
    }
}
