package com.garvavia.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.database.AppDatabase_Impl
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.AnalyticsHolder9
import unnamed.ConsentState
import unnamed.ConsentStore
import unnamed.DataStorage
import unnamed.EventLogger2
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.GoogleFitDataSource
import unnamed.LogoutRepository
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SessionApi
import unnamed.TimberLogger
import unnamed.DataManager

/** Logging out (LogoutRepository) against the stand-in's sign-on: the session ends and the user's local data goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class LogoutTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = context.graph

    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) = Unit
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun logoutEndsTheSignOnSessionAndClearsTokensChatDatabaseAndTheUsersPreferences() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"pat@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        graph.authManager.login("pat@example.org", "secret")
        val refreshToken = graph.authManager.getRefreshToken()!!
        val storage: DataStorage = graph.dataStorage
        storage.putInt(3, PreferenceKey.TENANT.key)
        storage.putString(PreferenceKey.MOTTO_KEY.key, "Schritt für Schritt")
        val chatDatabase = context.getDatabasePath("messages.db").apply { parentFile!!.mkdirs(); writeText("chat") }

        val api = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.baseClient).build()
        val logout = LogoutRepository(
            Dispatchers.IO, api.create(SessionApi::class.java), TimberLogger(),
            object : ConsentStore { override fun getConsentState() = ConsentState.AGREED }, Optional.empty(),
            FeatureToggleSync(CoroutineScope(Dispatchers.IO), FeatureToggleList(storage), api.create(FeatureToggleApi::class.java), AnalyticsHolder9(analytics)),
            dagger.Lazy<DataManager> { error("the logout needs no chat repository") },
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoogleFitDataSource::class.java)) { _, _, _ -> null } as GoogleFitDataSource,
            graph.authManager, PreferencesRepository(storage), Unit, graph.resolver,
            AppDatabase_Impl(),
            context,
        )
        runBlocking { logout.handle(false) }

        // The sign-on session is over: its refresh token is refused, and the app keeps no tokens.
        assertFalse(graph.authManager.observe(refreshToken).success)
        assertTrue(graph.authManager.getRefreshToken().isNullOrBlank())
        assertFalse(graph.authManager.isLoggedIn())
        // The chat database is gone; of the preferences only what outlives a user (the motto) stays.
        assertFalse(chatDatabase.exists())
        assertFalse(storage.contains(PreferenceKey.TENANT.key))
        assertEquals("Schritt für Schritt", storage.getString(PreferenceKey.MOTTO_KEY.key, ""))
    }
}
