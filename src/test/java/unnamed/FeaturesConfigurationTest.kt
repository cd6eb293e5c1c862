package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The start's data: the features configuration, the remote feature toggles and the minimum version,
 * fetched through the app's API interfaces and repositories against the backend stand-in as a
 * signed-in patient.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturesConfigurationTest {
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Unconfined runs launched
     * work on the calling thread up to its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * One preferences file serves as both the configuration cache and the user preferences, so a
     * second repository built on it sees what the first one stored.
     */
    private val storage: DataStorage = SharedPreferencesStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("features_test", Context.MODE_PRIVATE)
    )
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val accountUuid = patient.uuid
    private val retrofit: Retrofit = patient.retrofit

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    /**
     * Each call builds a new repository; the shared storage is the only thing that carries data
     * from one instance to the next.
     */
    private fun repository() = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope, retrofit.create(FeaturesConfigApi::class.java),
        PreferencesRepository(storage), FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
        FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    @Test
    fun configurationIsFetchedStoredAndReadFromTheCacheWhenTheCallFails() = runBlocking {
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/features-configuration", """{"showAppOnboarding":true,
            "displayTermsAndConditions":"terms-v2","appOnboardingDateFinished":"2026-11-30",
            "enabledFunctionalities":[{"name":"CONTENT","settings":{"url":"https://learn.example/courses"}},{"name":"SAXENDA"}],
            "chats":[{"id":7,"title":"Coach","participants":[{"userId":3,"name":"Sam","type":"COACH"}]}]}""")
        val repository = repository()
        // Nothing has been fetched into this storage yet, so there is no cached configuration.
        assertNull(repository.readCachedConfiguration())

        // The !! fails the test if the fetch returned no configuration.
        val fetched = repository.fetchConfiguration()!!
        assertEquals("Pat", fetched.firstName)
        // The fetch also keeps who the patient is, which the start's session check reads.
        assertEquals(accountUuid, PreferencesRepository(storage).userUuid)
        // Terms to accept come before onboarding, both from the configuration.
        assertEquals(true to true, repository.fetchFlags())
        // The onboarding finish date from the payload is read back as a LocalDate.
        assertEquals(java.time.LocalDate.of(2026, 11, 30), repository.getLastFetchedDate())
        assertTrue(repository.hasFeature("SAXENDA"))
        assertFalse(repository.hasFeature("GLP1_TRACKING"))
        assertEquals("https://learn.example/courses", FeaturesConfigRepository.findContentUrl(fetched))
        // The only chat, id 7, is marked as the default.
        assertEquals(listOf(7L to true), repository.observeChats().first()!!.chats!!.map { it.id to it.isDefault })

        // With the backend gone, a new start reads what the last fetch stored.
        standIn.close()
        val restarted = repository()
        // Both entry points return the cached configuration, equal in every field to the one
        // fetched earlier.
        assertEquals(fetched, restarted.fetchConfiguration())
        assertEquals(fetched, restarted.getConfigOrFetch())
        assertEquals(listOf(3L), restarted.observeChats().first()!!.chats!!.single().participants.map { it.userId })
    }

    @Test
    fun togglesFollowTheRemoteSetAndAnAbsentToggleIsOff() = runBlocking {
        val logged = mutableListOf<Pair<String, Map<Any?, Any?>?>>()
        val analytics = object : EventLogger2 {
            override fun track(event: LoggableEvent) = Unit
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                logged += eventName to params
            }
        }
        // The toggle list keeps its state in the shared storage, and analytics events reach the
        // recording logger through AnalyticsHolder9.
        val toggles = FeatureToggleSync(scope, FeatureToggleList(storage),
            retrofit.create(FeatureToggleApi::class.java), AnalyticsHolder9(analytics))
        standIn.call("PUT", "/stand-in/feature-toggles",
            """{"enabled":[{"name":"swat-mobile-learn-picks"},{"name":"swat-mobile-local-new-weight-chart"}]}""")

        // One fetch logs a single event whose parameters map each enabled toggle's key to true.
        toggles.fetchRemoteToggles()
        assertTrue(toggles.isToggleEnabled(FeatureKey.PicksLearn))
        assertTrue(toggles.isToggleEnabled(FeatureKey.NewWeightChart))
        assertFalse(toggles.isToggleEnabled(FeatureKey.DietTrends))
        assertEquals("Active feature toggle", logged.single().first)
        assertEquals(true, logged.single().second!![FeatureKey.PicksLearn.key])

        // A toggle the backend no longer lists is switched off at the next fetch.
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"swat-mobile-diet-trends-7-days"}]}""")
        toggles.fetchRemoteToggles()
        assertFalse(toggles.isToggleEnabled(FeatureKey.PicksLearn))
        assertTrue(toggles.isToggleEnabled(FeatureKey.DietTrends))
    }

    @Test
    fun anUpdateIsForcedOnlyBelowTheProductsMinimumVersion() = runBlocking {
        val api = retrofit.create(MobileUiPropertiesApi::class.java)
        // A local factory, so each product's checker shares the API and storage but reads its own
        // minimum-version property.
        fun checker(kind: ProductKind) =
            AppVersionChecker(TimberLogger(), api, AppConfig(AppConfig.Flavor(kind)), PreferencesRepository(storage))
        val direct = checker(ProductKind.Direct)
        // This build is 1.81.0; the other product's minimum is no concern of it.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVACOACH", """{"property":"9.0.0"}""")
        // The Direct minimum is not set yet, and the checker does not force an update.
        assertFalse(direct.isForceUpdateRequired())

        // A minimum equal to the build does not force an update; only a build strictly below its
        // minimum does.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"1.81.0"}""")
        assertFalse(direct.isForceUpdateRequired())
        // Version parts compare as numbers: 100 is above 81, although "1.100.0" sorts before
        // "1.81.0" as text.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"1.100.0"}""")
        assertTrue(direct.isForceUpdateRequired())
        // The other product's minimum, 9.0.0, set earlier, is above this build.
        assertTrue(checker(ProductKind.Coach).isForceUpdateRequired())
        // An unreadable minimum does not force an update.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"unknown"}""")
        assertFalse(direct.isForceUpdateRequired())
    }

    @Test
    fun versionsCompareByNumberAndUnreadableOnesAreNone() {
        // 9 is below 10 as a number, so 1.9.5 is the lower version.
        assertTrue(AppVersion.parse("1.9.5")!! < AppVersion.parse("1.10.0")!!)
        // A missing patch part counts as 0.
        assertEquals(AppVersion(1, 82, 0), AppVersion.parse("1.82"))
        // The suffix after the patch number is dropped.
        assertEquals(AppVersion(2, 0, 1), AppVersion.parse("2.0.1-rc1"))
        assertNull(AppVersion.parse(""))
        assertNull(AppVersion.parse("1.x.0"))
        // A version with four parts parses to null, as empty or non-numeric ones do.
        assertNull(AppVersion.parse("1.2.3.4"))
    }
}
