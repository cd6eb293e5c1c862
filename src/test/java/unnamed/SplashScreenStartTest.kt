package unnamed

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignOnGraph
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * From the start (the launcher activity) of this DiGA build: a fresh install reaches the intro; a
 * logged-in patient whose DiGA access is not verified reaches the access-code gate. The screens get
 * what the graph hands them, made as AppModule and FragmentComponentImpl make it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class SplashScreenStartTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val signOn = SignOnGraph(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val moshi = Moshi.Builder().build()
    private val preferences = PreferencesRepository(signOn.dataStorage)
    private val features = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
        Retrofit.Builder().baseUrl(signOn.resolver.record.apiBaseUrl).client(signOn.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(FeaturesConfigApi::class.java),
        preferences, FeaturesConfigCache(signOn.dataStorage, moshi, TimberLogger()), null, FeaturesMapper(),
        FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    @Before
    fun graph() {
        ScreenGraph.dependencies = signOn
        ScreenGraph.viewModels = mapOf(
            SplashViewModel::class.java to { _ -> SplashViewModel(RootChecker(), TimberLogger()) },
            SessionCheckViewModel::class.java to { _ ->
                SessionCheckViewModel(
                    TimberLogger(), Dispatchers.IO, digaSignupRepository(signOn, context, preferences), features, preferences,
                    signOn.authManager,
                    object : SuspendBooleanCallback {
                        override suspend fun handle(deepLink: Boolean) = signOn.authManager.clearAll()
                    },
                    object : ResultSource {
                        override val isEnabled = true
                        override val policy = IntegrityStatus.SafeToUse

                        override suspend fun fetchData() {}
                    },
                    NetworkStatusMonitor(context, scope, signOn.resolver),
                )
            },
        )
        ScreenGraph.injectActivity = { activity ->
            if (activity is SplashScreenActivity) {
                activity.productConfig = UserSettings()
                activity.shouldDisableScreenshotsUseCase = ShouldDisableScreenshotsUseCase(features)
            }
        }
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is RootRedirectFragment) {
                fragment.logger = TimberLogger()
                fragment.featuresConfigurationRepository = features
                fragment.onboardingResolver = OnboardingResolver(0, UserSettings())
                fragment.authenticationHelper = signOn.authManager
            }
        }
    }

    @After
    fun stop() {
        ScreenGraph.reset()
        scope.cancel()
        standIn.close()
    }

    /** The activity the launcher activity hands over to. */
    private fun start(): String? {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(splash).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aFreshInstallReachesTheIntro() {
        assertEquals(IntroActivity::class.java.name, start())
    }

    @Test
    fun aPatientWithoutAVerifiedDigaReachesTheAccessCodeGate() {
        val account = moshi.adapter(Map::class.java).fromJson(
            standIn.call("POST", "/stand-in/accounts", """{"email":"gate@example.org","password":"secret","firstName":"Gale"}"""),
        )!!
        signOn.authManager.login("gate@example.org", "secret")
        signOn.dataStorage.putString(PreferenceKey.USER_UUID.key, account["uuid"] as String)
        assertEquals(VerifyAccessKeyActivity::class.java.name, start())
    }
}
