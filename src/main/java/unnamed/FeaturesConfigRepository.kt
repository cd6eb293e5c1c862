package unnamed

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturesConfigRepository(
    private val localDataSource: DispatcherContext,
    private val remoteDataSource: DispatcherContext,
    private val scope: ContextScope,
    private val storageMapper: FeaturesApi,
    private val chatsFlowSource: PreferencesRepository,
    private val storage: FeaturesConfigCache,
    environment: EnvironmentConfig,
    private val featuresMapper: FeaturesMapper,
    storageModelMapper: FeaturesStorageMapper,
    chatsStorageMapper: ChatsStorageMapper,
    private val chatsMapper: ChatsModelMapper,
    private val errorReporter: TimberLogger,
) {

    private val cachedConfigState = MutableStateFlow<UserProfile?>(null)

    private val cachedChatsState = MutableStateFlow<Chats?>(null)

    private val cachedFlagsState = MutableStateFlow<Unit?>(null)

    private var lastFetchedAt: Long? = null

    /**
     * Returns (details present, isEnabled). Both are false when no configuration can be read or
     * fetched.
     */
    suspend fun fetchFlags(): Pair<Boolean, Boolean> {
        val config = getConfigOrFetch()

        return if (config != null) {
            config.details != null to config.isEnabled
        } else {
            false to false
        }
    }

    fun getLastFetchedDate(): LocalDate? {
        val config = getCachedConfiguration()

        return config?.date
    }

    fun observeChats(): Flow<Chats?> {
        // Reading the cache on start fills the chats state and may launch a fetch.
        return cachedChatsState.onStart { getCachedConfiguration() }
    }

    fun getCachedConfiguration(): UserProfile? {
        val cachedConfig = readCachedConfiguration()

        // refresh in the background when nothing was fetched yet or the cache is empty
        if (lastFetchedAt == null || cachedConfig == null) {
            scope.launch {
                fetchConfiguration()
            }
        }

        return cachedConfig
    }

    fun readCachedConfiguration(): UserProfile? {
        val lastFetchedAt = lastFetchedAt
        val lastFetchedAtCache = storage.dataStorage.getLong(
            0L,
            PreferenceKey.FEATURES_CONFIG_LAST_FETCHED_AT.key
        )

        // The in-memory states are cleared when no timestamp is held or it differs from the stored
        // one. This forces a re-read from storage.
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
            val chats = storage.dataStorage
                .getString(PreferenceKey.CHATS.key, "")
                .takeIf { it.isNotEmpty() }
                ?.let { jsonString ->
                    runCatching {
                        storage.moshi.adapter(ChatsStorageModel::class.java).fromJson(jsonString)
                    }.onFailure { throwable ->
                        storage.errorReporter.logError(Error("Couldn't parse chats cache", throwable))
                    }.getOrNull()
                }

            // Chats are published even if the configuration itself is missing.
            if (chats != null) {
                cachedChatsState.value = chatsMapper.mapChatsModel(chats)
            }

            // read configuration
            val cachedConfig = storage.readFeatures()

            if (cachedConfig != null) {
                cachedConfigState.value = featuresMapper.map(cachedConfig)
                cachedConfigState.value
            } else {
                null
            }
        }
    }

    suspend fun getConfigOrFetch(): UserProfile? {
        val config = readCachedConfiguration()

        // The network is used only when nothing could be read from the cache.
        return config ?: fetchConfiguration()
    }

    fun hasFeature(featureName: String): Boolean {
        // Gives false when there is no configuration or no feature with that name.
        return getCachedConfiguration()?.features?.any { it.name == featureName } ?: false
    }

    suspend fun fetchConfiguration(): UserProfile? {
        // When the fetch returns null, this falls back to whatever is in storage.
        return withContext(localDataSource) {
            storageMapper.fetchFeatures()
        } ?: readCachedConfiguration()
    }

    fun isFeatureEnabled(): Boolean {
        val config = getCachedConfiguration()

        return config?.isEnabled ?: false
    }

    companion object {

        fun findContentUrl(config: UserProfile): String? {
            // Gives null when there is no CONTENT feature or it has no url parameter.
            return config.features.firstOrNull { it.name == "CONTENT" }?.parameters?.get("url")
        }
    }
}
