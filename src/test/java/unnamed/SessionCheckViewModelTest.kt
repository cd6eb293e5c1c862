package unnamed

import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DTx splash's session check (ObservingFragment's SessionCheckViewModel) against the stand-in: a
 * logged-out user goes to the intro; a logged-in patient whose DiGA access is not verified goes to the
 * access-code gate, which the licence server never opens; a check that fails logs out and goes to
 * the intro.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class SessionCheckViewModelTest {
    private val standIn = BackendStandIn()
    private val application = ApplicationProvider.getApplicationContext<SignOnTestApplication>()
    private val graph = application.graph
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val preferences = PreferencesRepository(graph.dataStorage)
    private val loggedOut = mutableListOf<Boolean>()

    private val retrofit by lazy {
        retrofit2.Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(Moshi.Builder().build())).build()
    }

    private fun viewModel(
        appState: ResultSource = object : ResultSource {
            override val isEnabled = true
            override val policy = IntegrityStatus.SafeToUse

            override suspend fun fetchData() {}
        },
    ): SessionCheckViewModel {
        val moshi = Moshi.Builder().build()
        val features = FeaturesConfigRepository(
            Dispatchers.Unconfined, Dispatchers.Unconfined, scope, retrofit.create(FeaturesConfigApi::class.java),
            preferences, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        return SessionCheckViewModel(
            TimberLogger(), Dispatchers.IO, digaSignupRepository(graph, application, preferences), features, preferences,
            graph.authManager,
            object : SuspendBooleanCallback {
                override suspend fun handle(deepLink: Boolean) {
                    loggedOut += deepLink
                }
            },
            appState,
            NetworkStatusMonitor(application, scope, graph.resolver),
        )
    }

    private fun logIn() {
        val account = Moshi.Builder().build().adapter(Map::class.java).fromJson(
            standIn.call("POST", "/stand-in/accounts", """{"email":"dtx@example.org","password":"secret","firstName":"Dana"}"""),
        )!!
        graph.authManager.login("dtx@example.org", "secret")
        graph.dataStorage.putString(PreferenceKey.USER_UUID.key, account["uuid"] as String)
    }

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    @Test
    fun theSessionCheckDeterminesTheAppStateThePushServiceReads() = runBlocking {
        val appState = AppStateDeterminer(TimberLogger(), RootChecker(), AppVersionChecker(TimberLogger(),
            retrofit.create(MobileUiPropertiesApi::class.java), AppConfig(AppConfig.Flavor(ProductKind.Direct)), preferences))
        assertEquals(IntegrityStatus.NotDefined, appState.policy)
        viewModel(appState).refreshUserSession()
        // Robolectric's device is not rooted.
        assertEquals(IntegrityStatus.SafeToUse, appState.policy)
        assertTrue(appState.isEnabled)
    }

    @Test
    fun aLoggedOutUserGoesToTheIntro() = runBlocking {
        val viewModel = viewModel()
        viewModel.refreshUserSession()
        assertEquals(SplashEvent.NavigateToIntro, viewModel.uiState.first())
    }

    @Test
    fun aPatientWithoutAVerifiedDigaMeetsTheAccessCodeGate() = runBlocking {
        logIn()
        val viewModel = viewModel()
        viewModel.refreshUserSession()
        assertEquals(SplashEvent.NavigateToVerifyAccessKey, viewModel.uiState.first())
        assertTrue(loggedOut.isEmpty())
    }

    @Test
    fun aFailedCheckLogsOutAndGoesToTheIntro() = runBlocking {
        logIn()
        val viewModel = viewModel()
        // The stand-in stops; the app's hosts still point at its port, where nothing answers now.
        standIn.close()
        System.setProperty("backend.port", "${standIn.port}")
        viewModel.refreshUserSession()
        assertEquals(SplashEvent.NavigateToIntro, viewModel.uiState.first())
        assertEquals(listOf(false), loggedOut)
    }
}
