package com.garvavia.settings

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.PreferenceKey
import unnamed.SessionPreferences

/**
 * Logging out, the program's graph's LogoutHandler (what the settings' "Abmelden" calls), against the stand-in's
 * sign-on: the session ends and the user's local data goes.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : StandInTestBase() {
    @Test
    fun logoutEndsTheSignOnSessionAndClearsTokensChatDatabaseAndTheUsersPreferences() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = context.generatedComponent() as AppModule
        standIn.call("POST", "/stand-in/accounts", """{"email":"pat@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        val session = graph.authManagerProvider.get() as SessionPreferences
        session.login("pat@example.org", "secret")
        val refreshToken = session.getRefreshToken()!!
        val storage = graph.dataStorageProvider.get()
        storage.putInt(3, PreferenceKey.TENANT.key)
        storage.putString(PreferenceKey.MOTTO_KEY.key, "Schritt für Schritt")
        val chatDatabase = context.getDatabasePath("messages.db").apply { parentFile!!.mkdirs(); writeText("chat") }

        runBlocking { graph.logoutHandlerProvider.get().handle(false) }

        // The sign-on session is over: its refresh token is refused, and the app keeps no tokens.
        assertFalse(session.observe(refreshToken).success)
        assertTrue(session.getRefreshToken().isNullOrBlank())
        assertFalse(session.isLoggedIn())
        // The chat database is gone; of the preferences only what outlives a user (the motto) stays.
        assertFalse(chatDatabase.exists())
        assertFalse(storage.contains(PreferenceKey.TENANT.key))
        assertEquals("Schritt für Schritt", storage.getString(PreferenceKey.MOTTO_KEY.key, ""))
    }
}
