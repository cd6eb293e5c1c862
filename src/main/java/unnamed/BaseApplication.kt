/*
 * Application base that wires injected services into process start-up. onCreate stores the
 * instance, loads the SQLCipher libraries, initializes WorkManager with the Hilt worker factory
 * and registers for process lifecycle events. It then starts preference migration without waiting,
 * blocks on an IO check, and runs initializeApp if the check returns true. onResume repeats that
 * check whenever the process returns to the foreground and, when it passes, also tracks the app
 * and launches a feature-toggle refresh. Because of timberPlanted, initializeApp runs its body
 * only once per process, however often the check passes.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import timber.log.Timber

abstract class BaseApplication : Application(), LifecycleCallbacks, Configuration.Provider {
    companion object {
        /**
         * Set in onCreate; appContext throws NullPointerException if it is read before then.
         */
        var instance: BaseApplication? = null

        val appContext: Context
            get() = instance!!.applicationContext

        fun initializeApp(app: BaseApplication) {
            // The flag is set first, so repeat calls from onResume skip the Firebase, Timber and
            // listener setup.
            if (!app.timberPlanted) {
                app.timberPlanted = true

                FirebaseApp.initializeApp(app)

                // Plant the logging tree into the shared forest
                Timber.plant(Timber.DebugTree())

                for (listener in app.onCreateListeners as Iterable<ApplicationListener>) {
                    listener.accept(app)
                }

                val userId = app.deviceStorage.getDeviceId()
                FirebaseApp.initializeApp(app)

                val collector = FeaturesConfigCollector(app.featuresConfigurationRepository, null)
                val liveData = flow(collector).asLiveData()
                val callback = FeaturesConfigCallback(0, app)
                // observeForever has no lifecycle owner, so the callback keeps receiving feature
                // configuration updates for the life of the process.
                liveData.observeForever(FunctionObserver(callback))
            }
        }
    }

    lateinit var workerFactory: HiltWorkerFactory

    lateinit var workManager: AppStateSource
    lateinit var sessionManager: ObservableToggle
    lateinit var analyticsRepository: Lazy<AnalyticsService>
    lateinit var featuresConfigurationRepository: FeaturesConfigRepository

    lateinit var deviceStorage: DeviceIdentityProvider
    lateinit var remoteFeatureTogglesProvider: FeatureToggleSync
    lateinit var onCreateListeners: ApplicationListenerSet
    lateinit var migratePreferencesUseCase: SymptomLogLoader
    lateinit var appTrackingRepository: Lazy<AppTracker>

    var timberPlanted = false

    override val workManagerConfiguration: Configuration
        get() = a()

    fun a(): Configuration {
        val builder = Configuration.Builder()
        builder.setWorkerFactory(workerFactory)
        return builder.build()
    }

    override fun onCreate() {
        instance = this
        // Assigned before super.onCreate so that appContext already works for the rest of
        // start-up.
        super<Application>.onCreate()

        // Initialize SQLCipher database library
        SQLiteDatabase.loadLibs(this)

        WorkManager.initialize(this, a())
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Migrate stored preferences
        migratePreferencesUseCase.let {
            // The migration is launched and not awaited, so it runs alongside the remaining
            // start-up.
            val migrationTask = PreferencesMigrationTask(it.dataStorage as DataStorage, it.network as Context)
            (it.formatter as CoroutineScope).launch(block = migrationTask)
        }

        // runBlocking holds the main thread until the IO check returns, so start-up waits for it.
        runBlocking {
            val bool = withContext(Dispatchers.IO, InitializationCheck(this@BaseApplication, null))
            if (bool as Boolean) {
                initializeApp(this@BaseApplication)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        runBlocking {
            val bool = withContext(Dispatchers.IO, InitializationCheck(this@BaseApplication, null))
            if (bool as Boolean) {
                initializeApp(this@BaseApplication)
                with(appTrackingRepository.get()) {
                    track()
                }
                // The toggle refresh is launched in its own scope and is not awaited.
                remoteFeatureTogglesProvider.remoteSource.launch(
                    block = FeatureTogglesRefreshTask(remoteFeatureTogglesProvider, null),
                )
            }
        }
    }

}
