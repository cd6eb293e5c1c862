/*
 * Keeps a feature configuration and a chat list in memory, backed by persisted storage, and
 * refreshes them through a fetch when needed. readCachedConfiguration is the core path: it drops
 * the in-memory state flows when the stored last-fetched timestamp differs from lastFetchedAt,
 * then rebuilds chats and configuration from storage. getCachedConfiguration adds a background
 * fetch in scope when lastFetchedAt is null or the read returned nothing, while getConfigOrFetch
 * and fetchConfiguration suspend on the fetch instead. The flag, date and feature queries all go
 * through these paths, so cachedConfigState, cachedChatsState and lastFetchedAt are state shared
 * by every method.
 */
package unnamed

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel
import com.squareup.moshi.Moshi
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturesConfigRepository(
    private val localDataSource: CoroutineDispatcher,
    private val remoteDataSource: CoroutineDispatcher,
    private val scope: CoroutineScope,
    internal val storageMapper: FeaturesConfigApi,
    internal val chatsFlowSource: PreferencesRepository,
    internal val storage: FeaturesConfigCache,
    // The graph passes its date helper here; the dates are read by featuresMapper.
    environment: Any?,
    internal val featuresMapper: FeaturesMapper,
    storageModelMapper: FeaturesStorageMapper,
    chatsStorageMapper: ChatsStorageMapper,
    internal val chatsMapper: ChatsModelMapper,
    internal val errorReporter: TimberLogger,
) {

    /**
     * Holds the mapped configuration; null means the next read must rebuild it from storage.
     */
    internal val cachedConfigState = MutableStateFlow<FeaturesConfiguration?>(null)

    internal val cachedChatsState = MutableStateFlow<Chats?>(null)

    private val cachedFlagsState = MutableStateFlow<Unit?>(null)

    /**
     * Compared with the stored timestamp on every read; while it is null, each read clears the
     * in-memory states and each getCachedConfiguration call launches a fetch.
     */
    internal var lastFetchedAt: Long? = null

    /**
     * Returns (terms to accept, onboarding to show). Both are false when no configuration can be
     * read or fetched.
     */
    suspend fun fetchFlags(): Pair<Boolean, Boolean> {
        val config = getConfigOrFetch()

        // The terms flag is true whenever displayTermsAndConditions is non-null, whatever its
        // content.
        return if (config != null) {
            (config.displayTermsAndConditions != null) to config.showAppOnboarding
        } else {
            false to false
        }
    }

    fun getLastFetchedDate(): LocalDate? {
        val config = getCachedConfiguration()

        // Can launch a background fetch through getCachedConfiguration; the date returned is the
        // one from the current cache.
        return config?.appOnboardingDate
    }

    fun observeChats(): Flow<Chats?> {
        // onStart runs a cache read before the first value is collected, so a collector can see
        // chats filled from storage, and the read may also start a fetch.
        return cachedChatsState.onStart { getCachedConfiguration() }
    }

    fun getCachedConfiguration(): FeaturesConfiguration? {
        val cachedConfig = readCachedConfiguration()

        // refresh in the background when nothing was fetched yet or the cache is empty
        if (lastFetchedAt == null || cachedConfig == null) {
            // Not awaited: the caller gets the cached value now, and the fetch result only shows
            // up in the state flows afterwards.
            scope.launch {
                fetchConfiguration()
            }
        }

        return cachedConfig
    }

    fun readCachedConfiguration(): FeaturesConfiguration? {
        val lastFetchedAt = lastFetchedAt
        val lastFetchedAtCache = (storage.storage as DataStorage).getLong(
            0L,
            PreferenceKey.FEATURES_CONFIG_LAST_FETCHED_AT.key
        )

        // Example: lastFetchedAt 100 with 200 stored (0 when the key is absent) clears all three
        // states, so configuration and chats are reread from storage below.
        if (lastFetchedAt == null || lastFetchedAt != lastFetchedAtCache) {
            cachedConfigState.value = null
            cachedChatsState.value = null
            cachedFlagsState.value = null
        }

        // return from cache
        return if (cachedConfigState.value != null) {
            cachedConfigState.value
        } else {
            // read chats
            val chats = (storage.storage as DataStorage)
                .getString(PreferenceKey.CHATS.key, "")
                .takeIf { it.isNotEmpty() }
                ?.let { jsonString ->
                    runCatching {
                        (storage.moshi as Moshi).adapter(ChatsStorageModel::class.java).fromJson(jsonString)
                    }.onFailure { throwable ->
                        (storage.errorReporter as LogWriter).logError(Error("Couldn't parse chats cache", throwable))
                    }.getOrNull()
                }

            // chats is null when the stored string is empty or fails to parse (the failure is
            // logged); cachedChatsState then keeps its value, which is null if it was cleared
            // above.
            if (chats != null) {
                cachedChatsState.value = chatsMapper.mapChatsModel(chats)
            }

            // read configuration
            val cachedConfig = storage.readFeaturesConfig()

            // The mapped result is stored so the next read with matching timestamps returns it
            // without mapping again.
            if (cachedConfig != null) {
                cachedConfigState.value = featuresMapper.map(cachedConfig)
                cachedConfigState.value
            } else {
                null
            }
        }
    }

    suspend fun getConfigOrFetch(): FeaturesConfiguration? {
        val config = readCachedConfiguration()

        // A fetch happens only when the cache read yields null.
        return config ?: fetchConfiguration()
    }

    fun hasFeature(featureName: String): Boolean {
        // Matches names exactly; false when no configuration is available.
        return getCachedConfiguration()?.enabledFunctionalities?.any { it.name == featureName } ?: false
    }

    suspend fun fetchConfiguration(): FeaturesConfiguration? {
        // loadFeaturesFromApi runs on the localDataSource dispatcher; a null result falls back to
        // a fresh cache read.
        return withContext(localDataSource) {
            loadFeaturesFromApi()
        } ?: readCachedConfiguration()
    }

    fun isFeatureEnabled(): Boolean {
        val config = getCachedConfiguration()

        // Returns showAppOnboarding from the cached configuration, false when there is none.
        return config?.showAppOnboarding ?: false
    }

    companion object {

        /**
         * Takes the first enabled functionality named "CONTENT" and its "url" setting; null when
         * either is absent.
         */
        fun findContentUrl(config: FeaturesConfiguration): String? {
            return config.enabledFunctionalities.firstOrNull { it.name == "CONTENT" }?.settings?.get("url")
        }
    }
}
