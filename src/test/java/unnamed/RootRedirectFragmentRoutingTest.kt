package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.activities.MeasurementActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignOnGraph
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * RootRedirectFragment's routing once the splash is over: no token goes to the intro; a logged-in
 * user with terms to accept (the configuration's displayTermsAndConditions) to the log-in, with
 * onboarding to show to the product's onboarding, otherwise to the main screen. The features
 * configuration comes from the stand-in through the app's repository, the log-in through
 * AuthTokenManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class RootRedirectFragmentRoutingTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val signOn = SignOnGraph(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val moshi = Moshi.Builder().build()
    private val storage: DataStorage = SharedPreferencesStore(context.getSharedPreferences("routing_test", Context.MODE_PRIVATE))
    private val repository = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
        Retrofit.Builder().baseUrl(signOn.resolver.record.apiBaseUrl).client(signOn.authClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(FeaturesConfigApi::class.java),
        PreferencesRepository(storage), FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
        FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )
    private val accountUuid = moshi.adapter(Map::class.java).fromJson(standIn.call("POST", "/stand-in/accounts",
        """{"email":"route@example.org","password":"secret","firstName":"Robin"}"""))!!["uuid"] as String

    @Before
    fun graph() {
        ScreenGraph.dependencies = signOn
        ScreenGraph.viewModels = mapOf(SplashViewModel::class.java to { _ -> SplashViewModel(RootChecker(), TimberLogger()) })
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is RootRedirectFragment) {
                fragment.logger = TimberLogger()
                fragment.featuresConfigurationRepository = repository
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

    private fun loggedInWith(configuration: String) {
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/features-configuration", configuration)
        signOn.authManager.login("route@example.org", "secret")
        runBlocking { repository.fetchConfiguration() }
    }

    /** The activity the splash hands over to, once its 500 ms are over. */
    private fun routedTo(): String? = routed(Intent(context, RoutingHost::class.java))?.component?.className

    /** The intent the splash hands over with, for the host started by [intent]. */
    private fun routed(intent: Intent): Intent? {
        val host = Robolectric.buildActivity(RoutingHost::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(host).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun withoutATokenTheIntro() {
        assertEquals(IntroActivity::class.java.name, routedTo())
    }

    @Test
    fun termsToAcceptGoToTheLogInEvenWithOnboardingToShow() {
        loggedInWith("""{"showAppOnboarding":true,"dietRequirementsSubmitted":false,"displayTermsAndConditions":"terms-v2"}""")
        assertEquals(LoginActivity::class.java.name, routedTo())
    }

    @Test
    fun onboardingToShowGoesToTheProductsOnboarding() {
        loggedInWith("""{"showAppOnboarding":true,"dietRequirementsSubmitted":false}""")
        assertEquals(DtxOnboardingActivity::class.java.name, routedTo())
    }

    @Test
    fun otherwiseTheMainScreen() {
        loggedInWith("""{"showAppOnboarding":false,"dietRequirementsSubmitted":true}""")
        assertEquals(MainActivity::class.java.name, routedTo())
    }

    /** A launcher shortcut's action, as the launcher sends it with the package before it, opens the logger it names. */
    @Test
    fun theWeightLoggerShortcutOpensTheWeightLogger() {
        loggedInWith("""{"showAppOnboarding":false,"dietRequirementsSubmitted":true}""")
        val started = routed(Intent(context, RoutingHost::class.java).setAction("${context.packageName}.OPEN_WEIGHT_LOGGER"))!!
        assertEquals(MeasurementActivity::class.java.name, started.component?.className)
        assertEquals(SeriesType.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
        assertTrue(started.getBooleanExtra("startLogger", false))
    }

    /** A host for the fragment, as SplashScreenActivity hosts it for the standard product. */
    class RoutingHost : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = android.R.id.custom })
            supportFragmentManager.beginTransaction().replace(android.R.id.custom, RootRedirectFragment()).commitNow()
        }
    }
}
