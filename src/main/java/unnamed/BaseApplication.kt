package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import net.sqlcipher.database.SQLiteDatabase

abstract class BaseApplication : Application(), LifecycleCallbacks, androidx.work.a.b {
    companion object {
        var instance: BaseApplication? = null

        /**
         * Runs at most once per instance. The flag is set before any work, so later calls never
         * retry if a step throws.
         */
        fun initializeApp(app: BaseApplication) {
            if (!app.timberPlanted) {
                app.timberPlanted = true

                FirebaseSetup.initialize(app)

                // Plant the logging tree into the shared forest
                val forest = TreeRegistry.forest
                val tree = LoggingTree()
                if (forest === (tree as TreeRegistry.Tree)) {
                    throw IllegalArgumentException("Cannot plant Timber into itself.")
                }
                val trees = TreeRegistry.trees
                // treeArray is rebuilt under the same lock, so the snapshot always holds every
                // planted tree.
                synchronized(trees) {
                    trees.add(tree)
                    TreeRegistry.treeArray = trees.toTypedArray()
                }

                // Listeners run after logging is planted, so their output is logged.
                for (listener in app.onCreateListeners as Iterable<ApplicationListener>) {
                    listener.accept(app)
                }

                val userId = app.deviceStorage.getDeviceId()
                FirebaseSetup.initialize(app)

                // Enable crash report collection and persist the setting
                val core = CrashlyticsAccess.getInstance().core
                val arbiter = core.dataCollectionArbiter
                synchronized(arbiter) {
                    arbiter.setInManifest = false
                    arbiter.crashlyticsDataCollectionEnabled = true
                    // The setting is also written to preferences, so it still holds on later
                    // launches.
                    val editor: SharedPreferences.Editor = arbiter.preferences.edit()
                    editor.putBoolean("firebase_crashlytics_collection_enabled", true)
                    editor.apply()
                    // The task is completed at most once. If collection is disabled, a fresh
                    // unresolved task replaces a completed one, and waiters block again.
                    synchronized(arbiter.taskLock) {
                        if (arbiter.isAutomaticDataCollectionEnabled()) {
                            if (!arbiter.taskResolved) {
                                arbiter.dataCollectionEnabledTask.complete(null)
                                arbiter.taskResolved = true
                            }
                        } else if (arbiter.taskResolved) {
                            arbiter.dataCollectionEnabledTask = TaskSource()
                            arbiter.taskResolved = false
                        }
                    }
                }

                // Attach the device id to crash reports
                val userIdCore = CrashlyticsAccess.getInstance().core
                // Runs on the Crashlytics worker, so the id is attached asynchronously and not
                // before this returns.
                userIdCore.workers.commonWorker.submit(CrashlyticsCoreTask(userIdCore, 0, userId))

                val collector = FeaturesConfigCollector(app.featuresConfigurationRepository, null)
                val liveData = CoroutineUtils.toLiveData(BlockFlow(collector))
                val callback = FeaturesConfigCallback(0, app)
                // FeaturesConfigCallback receives each features configuration emitted through the
                // LiveData.
                liveData.f(FunctionObserver(callback))
            }
        }
    }

    /**
     * Must be set before a() runs; reading it earlier throws.
     */
    lateinit var workerFactory: AppWorkerFactory

    lateinit var workManager: WorkScheduler
    lateinit var sessionManager: ObservableToggle
    lateinit var analyticsRepository: DependencyProvider<AnalyticsService>
    lateinit var featuresConfigurationRepository: FeaturesConfigRepository

    lateinit var deviceStorage: DeviceIdentityProvider
    lateinit var remoteFeatureTogglesProvider: FeatureToggleSync
    lateinit var onCreateListeners: ApplicationListenerSet
    lateinit var migratePreferencesUseCase: SymptomLogLoader
    lateinit var appTrackingRepository: DependencyProvider<AppTracker>

    var timberPlanted = false

    override fun a(): androidx.work.a {
        val builder = androidx.work.a.a()
        builder.a = workerFactory
        return androidx.work.a(builder)
    }

    override fun onCreate() {
        // Set before super.onCreate so code reached from there can already read instance.
        instance = this
        super.onCreate()

        // Initialize SQLCipher database library
        SQLiteDatabase.loadLibs(this)

        // Initialized explicitly with the configuration from a(), so workerFactory must be set by
        // now.
        WorkManagerInitializer.initialize(this, a())
        androidx.lifecycle.p.u.s.a(this)

        // Migrate stored preferences
        migratePreferencesUseCase.let {
            val migrationTask = PreferencesMigrationTask(it.dataStorage as DataStorage, it.network as Context)
            // The migration is launched and not awaited; onCreate continues while it runs.
            ResponseMapper.launchWithDefaults(it.formatter as ContextScope, null, null, migrationTask, 3)
        }

        // Blocks the calling thread until the background initialization check returns.
        ResponseMapper.runBlocking {
            val bool = ResponseMapper.suspendWithContext(BackgroundDispatcher.context, InitializationCheck(this@BaseApplication, null))
            if (bool as Boolean) {
                initializeApp(this@BaseApplication)
            }
        }
    }

    override fun onResume(owner: LifecycleHost) {
        ResponseMapper.runBlocking {
            // This repeats on every resume. initializeApp returns at once after its first run, but
            // tracking and the toggle refresh run each time the check passes.
            val bool = ResponseMapper.suspendWithContext(BackgroundDispatcher.context, InitializationCheck(this@BaseApplication, null))
            if (bool as Boolean) {
                initializeApp(this@BaseApplication)
                with(appTrackingRepository.get()) {
                    track()
                }
                ResponseMapper.launchWithDefaults(
                    remoteFeatureTogglesProvider.remoteSource,
                    null,
                    null,
                    FeatureTogglesRefreshTask(remoteFeatureTogglesProvider, null),
                    3,
                )
            }
        }
    }

}
