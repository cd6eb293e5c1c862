package unnamed

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

/** Reports the device's biometric availability (the graph hands ColorMathUtils of type 2). */
fun interface BiometricStateProvider {
    fun biometricState(context: Context): CredentialStatus
}

/** Told once that the application has started (AppSessionTracker is one). */
typealias ApplicationListener = ValueConsumer<Application>

typealias ApplicationListenerSet = Set<ApplicationListener>

/** Run again each time the app comes to the foreground. */
interface AppTracker {
    fun track()
}

/** A service the graph hands to the application, built on its first use. */
interface AnalyticsService

/**
 * Whether the start-up runs in this process: only the app's main process (named as the package)
 * initialises Firebase, logging and the listeners.
 */
class InitializationCheck(
    private val app: BaseApplication,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        Application.getProcessName() == app.packageName
}

/** Emits the stored features configuration and each change to it. */
class FeaturesConfigCollector(
    private val repository: FeaturesConfigRepository,
    private val completion: Any?,
) : suspend (FlowCollector<FeaturesConfiguration?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FeaturesConfiguration?>) {
        repository.getCachedConfiguration()
        collector.emitAll(repository.cachedConfigState)
    }
}

/** Receives each features configuration the application observes. */
class FeaturesConfigCallback(
    private val type: Int,
    private val app: BaseApplication,
) : (FeaturesConfiguration?) -> Unit {
    override fun invoke(configuration: FeaturesConfiguration?) {
        if (configuration != null) {
            Timber.d("Features configuration: %s", configuration.enabledFunctionalities.map { it.name })
        }
    }
}

/** Fetches the remote feature toggles. */
class FeatureTogglesRefreshTask(
    private val sync: FeatureToggleSync,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sync.fetchRemoteToggles()
    }
}
