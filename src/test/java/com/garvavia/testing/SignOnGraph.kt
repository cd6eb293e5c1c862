package com.garvavia.testing

import android.content.Context
import ca.mimic.oauth2library.OAuth2Client
import dagger.Lazy
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.ApiEnvironmentResolver
import unnamed.AuthApi
import unnamed.AuthSession
import unnamed.AuthTokenInterceptor
import unnamed.AuthTokenManager
import unnamed.BaseApplication
import unnamed.ConsentState
import unnamed.ConsentStore
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.KeyChain
import unnamed.LoggingInterceptor
import unnamed.LoginCookieJar
import unnamed.OnboardingNavigator
import unnamed.OverridePreferences
import unnamed.ScreenDependencies2
import unnamed.SharedPreferencesStore
import unnamed.TestEnvironment
import unnamed.TimberLogger
import unnamed.TokenStorageImpl

/**
 * The sign-on part of the application graph, made as AppModule.java makes it (its cases 2, 3, 4, 8, 9
 * and 49), until AppModule itself is in the build: the app's storage, token storage, the base and the
 * authenticated OkHttp clients, AuthTokenManager on them, and the login client's AuthApi. What the
 * tree still lacks (the session-expiry handler, the consent state) is recorded here.
 */
class SignOnGraph(context: Context) : ScreenDependencies2 {
    private val preferences = context.getSharedPreferences("default_data_storage_plain", 0)

    val dataStorage = OverridePreferences(SharedPreferencesStore(preferences))

    val tokens: KeyChain = TokenStorageImpl(dataStorage)

    val resolver = ApiEnvironmentResolver(
        EnvironmentOverrides(), EnvironmentImpl(TestEnvironment.Production), OnboardingNavigator(preferences), TimberLogger(),
    )

    var signedOut = 0
        private set

    var consent = ConsentState.DECLINED

    val baseClient: OkHttpClient = run {
        val config = resolver.record
        OkHttpClient.Builder()
            .connectTimeout(Duration.ofSeconds(20)).readTimeout(Duration.ofSeconds(30)).writeTimeout(Duration.ofSeconds(20))
            .addInterceptor(LoggingInterceptor(TimberLogger()))
            .certificatePinner(CertificatePinner.Builder().add(config.pinnedHostPattern, *config.certificatePin.split(",").toTypedArray()).build())
            .build()
    }

    val authClient: OkHttpClient = baseClient.newBuilder()
        .addInterceptor(
            AuthTokenInterceptor(
                Lazy { authManager }, tokens, Lazy<AuthSession> { object : AuthSession { override fun signOut() { signedOut++ } } },
                object : ConsentStore { override fun getConsentState() = consent }, resolver, TimberLogger(),
            ),
        )
        .build()

    val authManager: AuthTokenManager by lazy {
        val client = OAuth2Client.Builder("app", null, resolver.record.buildTokenUrl())
            .scope("openid offline_access").okHttpClient(authClient).build()
        AuthTokenManager(client, resolver, tokens, TimberLogger())
    }

    val loginApi: AuthApi = run {
        val timeout = Duration.ofSeconds(30)
        val client = OkHttpClient.Builder().followRedirects(false).cookieJar(LoginCookieJar())
            .connectTimeout(timeout).readTimeout(timeout).writeTimeout(timeout).build()
        Retrofit.Builder().baseUrl(resolver.record.apiBaseUrl).client(client).build().create(AuthApi::class.java)
    }

    val ioScope = CoroutineScope(Dispatchers.IO)

    override fun getTokenStorage(): KeyChain = tokens

    override fun getRecipeService(): Any = loginApi

    override fun getAnalytics(): Any = TimberLogger()
}

/**
 * The application under test: MyApplication's context (BaseApplication.instance) with the sign-on graph
 * as its component, so that EntryPoints finds AuthTokenManager's ScreenDependencies2 in it.
 */
class SignOnTestApplication : BaseApplication(), GeneratedComponentManager<Any> {
    val graph by lazy { SignOnGraph(this) }

    /** Also the Hilt fragments' flag (FragmentGetContextFix), for screens on their generated bases (HandFedActivity). */
    private val component by lazy {
        object : GeneratedComponent, ScreenDependencies2 by graph, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        }
    }

    override fun onCreate() {
        rearmComposeDispatcher()
        BaseApplication.instance = this
    }

    override fun generatedComponent(): Any = component
}
