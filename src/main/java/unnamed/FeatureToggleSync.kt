/*
 * Fetches feature toggles from a remote API, caches the latest non-empty response, and writes it
 * into the local toggle list, which answers every enabled check. Thrown fetch errors and
 * unsuccessful or empty responses leave the cache and the local toggles unchanged. On a sync, each
 * FeatureKey is set from the cached remote list, OR-ed with its current local value when local
 * overrides exist. The states of keys not starting with "local" are then logged to analytics.
 */
package unnamed

import com.garvavia.feature_toggles.data.dto.EnabledToggles
import com.garvavia.feature_toggles.data.dto.RemoteFeatureToggles
import kotlinx.coroutines.CoroutineScope

class FeatureToggleSync(
    val remoteSource: CoroutineScope,
    private val localToggles: FeatureToggleList,
    private val remoteToggleSource: FeatureToggleApi,
    private val logger: AnalyticsHolder9
) {

    private var cachedToggles: RemoteFeatureToggles? = null

    suspend fun fetchRemoteToggles() {
        val response = try {
            remoteToggleSource.fetchFeatureToggles()
        } catch (e: Throwable) {
            return
        }

        // runCatching also swallows exceptions thrown by body(), the sync or the logging, so
        // fetchRemoteToggles never fails.
        response.runCatching {
            if (isSuccessful) {
                val remoteToggles = body()
                if (remoteToggles != null && remoteToggles.enabledToggles.isNotEmpty()) {
                    // With local overrides and an earlier cached response, a new response only
                    // replaces the cache and local toggles stay as they are.
                    if (localToggles.hasLocalOverrides() && cachedToggles != null) {
                        cachedToggles = remoteToggles
                    } else {
                        cachedToggles = remoteToggles
                        syncLocalToggles()
                        logActiveToggles()
                    }
                }
            }
        }
    }

    fun isToggleEnabled(featureToggle: FeatureKey): Boolean {
        return localToggles.isToggleEnabled(featureToggle.key)
    }

    /** The same, under the name the screens call it by. */
    fun isEnabled(featureToggle: FeatureKey): Boolean = isToggleEnabled(featureToggle)

    private fun logActiveToggles() {
        AnalyticsEvents.logEvent(logger.analytics, "Active feature toggle", FeatureKey.entries.filter {
            !it.key.startsWith("local")
        }.associate {
            it.key to isToggleEnabled(it)
        })
    }

    private fun syncLocalToggles() {
        FeatureKey.entries.forEach {
            // Example: the remote list names only "a". A key "b" that is locally true stays true
            // with overrides, but becomes false without them.
            val isEnabledRemotely = cachedToggles
                ?.enabledToggles
                ?.firstOrNull { toggle: EnabledToggles -> toggle.name == it.key } != null
            if (localToggles.hasLocalOverrides()) {
                localToggles.setToggle(it.key, isEnabledRemotely || localToggles.isToggleEnabled(it.key))
            } else {
                localToggles.setToggle(it.key, isEnabledRemotely)
            }
        }
    }
}
