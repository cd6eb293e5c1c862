package unnamed

import com.garvavia.MyApplication
import com.garvavia.feature.data_export.dataExportModule
import org.koin.core.context.startKoin
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The generated base of MyApplication (Hilt's Hilt_MyApplication): its component manager builds the
 * application graph (AppModule) on first use, and onCreate injects the application from it before
 * the start-up work of BaseApplication runs. Receivers look the graph up through [get].
 */
abstract class InjectedApplication : BaseApplication(), GeneratedComponentManagerHolder, Supplier3<Any> {
    private var injected = false

    private val componentManager = ApplicationComponentManager {
        AppModule(
            ApplicationContextModule(this), LoggerModule(), ChatSessionModule(), ChatModule(), UtilityModule(),
            TimeModule(), UserPreferencesModule(), NetworkModule(), AnalyticsEvents, ConfigModule(),
            SessionManagerModule(), LogoutModule(), SessionModule(),
        )
    }

    final override fun componentManager(): ApplicationComponentManager = componentManager

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    final override fun get(): Any = generatedComponent()

    override fun onCreate() {
        inject()
        // DataExportFragment's view model comes from Koin, on the graph's signed-in client.
        val network = (generatedComponent() as AppModule).networkClient.context as NetworkManager
        startKoin { modules(dataExportModule(network.create(DataExportApi::class.java))) }
        super.onCreate()
    }

    /** Injects the application once, as Hilt's hiltInternalInject does. */
    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ApplicationComponent).injectApplication(this as MyApplication)
        }
    }
}
