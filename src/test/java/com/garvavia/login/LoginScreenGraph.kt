package com.garvavia.login

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.garvavia.authentication.smsLoginFlow
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import com.garvavia.testing.SignOnGraph
import com.garvavia.testing.digaSignupRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsLogger
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.AnalyticsHolder9
import unnamed.EventLogger2
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LogDestination
import unnamed.LoginViewModel
import unnamed.LogoutHandler
import unnamed.LoggableEvent
import unnamed.ObservableToggle
import unnamed.PreLoginViewModel
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UserSettings

/**
 * The log-in screens' part of the graph, on the sign-on part (SignOnGraph) against the backend
 * stand-in, made as AppModule makes it: the features configuration, the app's log-in (SmsLoginFlow),
 * the DiGA sign-up repository, and the screens' view models on them.
 */
class LoginScreenGraph(private val context: Context) {
    val signOn = SignOnGraph(context)

    private val moshi = Moshi.Builder().build()

    private val retrofit = Retrofit.Builder().baseUrl(signOn.resolver.record.apiBaseUrl).client(signOn.authClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    private val storage = SharedPreferencesStore(context.getSharedPreferences("features", Context.MODE_PRIVATE))

    val preferences = PreferencesRepository(storage)

    val features = FeaturesConfigRepository(
        Dispatchers.IO, Dispatchers.IO, signOn.ioScope, retrofit.create(FeaturesConfigApi::class.java),
        preferences, FeaturesConfigCache(storage, moshi, TimberLogger()), null,
        FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    internal val loginFlow = smsLoginFlow(signOn)

    val analytics = object : AnalyticsLogger {
        override val tracker = object : EventLogger2 {
            override fun track(event: LoggableEvent) {}
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
        }
    }

    val online = object : ObservableToggle {
        override val enabledFlow = MutableStateFlow(true)
        override val isEnabled get() = enabledFlow.value
    }

    fun emailLoginViewModel(handle: SavedStateHandle) = EmailLoginViewModel(
        digaSignupRepository(signOn, context, preferences), preferences, loginFlow, features, signOn.resolver,
        TimberLogger(), analytics, online, Dispatchers.IO, UserSettings(), handle,
    )

    fun mobileNumberLoginViewModel(@Suppress("UNUSED_PARAMETER") handle: SavedStateHandle) =
        MobileNumberLoginViewModel(TimberLogger(), Dispatchers.IO, loginFlow)

    fun mobileNumberVerificationViewModel(handle: SavedStateHandle) = MobileNumberVerificationViewModel(
        handle, features, Dispatchers.IO, online, loginFlow,
        FeatureToggleSync(signOn.ioScope, FeatureToggleList(signOn.dataStorage), retrofit.create(FeatureToggleApi::class.java), AnalyticsHolder9(analytics.tracker)),
        analytics,
    )

    /** LoginActivity opens on the pre-login choice, so every screen test through it needs its view model. */
    fun preLoginViewModel(@Suppress("UNUSED_PARAMETER") handle: SavedStateHandle) = PreLoginViewModel(analytics)

    /** LoginActivity's own view model, its sign-out recorded in [logouts] (true: a hard reset). */
    val logouts = mutableListOf<Boolean>()

    fun loginViewModel(@Suppress("UNUSED_PARAMETER") handle: SavedStateHandle) = LoginViewModel(
        signOn.authManager, object : LogoutHandler { override suspend fun handle(flag: Boolean) { logouts += flag } },
        preferences, UserSettings(), features, Dispatchers.IO,
    )
}
